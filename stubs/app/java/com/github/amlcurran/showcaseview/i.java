// Stand-in for ShowcaseView's event listener (com.github.amlcurran.showcaseview.i, the obfuscated
// OnShowcaseEventListener the app implements): a = hiding, b = hidden, c = shown.
package com.github.amlcurran.showcaseview;

public interface i {
	void a(ShowcaseView showcaseView);

	void b(ShowcaseView showcaseView);

	void c(ShowcaseView showcaseView);
}
