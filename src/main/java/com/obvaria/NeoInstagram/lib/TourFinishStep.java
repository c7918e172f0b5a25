/*
 * Hide listener for steps after the first. When its overlay has gone, it shows the step at index +
 * 1, or, for the last step, calls the tour's callback with null. With three steps, hiding index 1
 * shows index 2, and hiding index 2 reports completion.
 */
package com.obvaria.NeoInstagram.lib;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;

class TourFinishStep implements OnShowcaseEventListener {
    final ShowcaseTour owner;
    final int index;

    TourFinishStep(ShowcaseTour tour, int index) {
      super();
      owner = tour;
      this.index = index;
    }
	
	@Override
	public void onShowcaseViewHide(ShowcaseView showcaseview) {

	}

	@Override
	public void onShowcaseViewDidHide(ShowcaseView showcaseview) {
        if (index < owner.steps.size() - 1) {
        	owner.showStepAt(index + 1);
        } else if (index < owner.steps.size() && owner.callback != null) {
        	owner.callback.onStatus(null);
        }
	}

	@Override
	public void onShowcaseViewShow(ShowcaseView showcaseview) {

	}

}
