/*
 * Hide listener for the tour's first step: once its overlay has gone, it shows the following step
 * through showStepAt, if there is one. It never calls the tour's callback; only the TourFinishStep
 * attached to later steps reports completion.
 */
package com.obvaria.NeoInstagram.lib;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;

class TourNextStep implements OnShowcaseEventListener {
    final ShowcaseTour owner;
    final int index;

    TourNextStep(ShowcaseTour tour, int index) {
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
        }	
	}

	@Override
	public void onShowcaseViewShow(ShowcaseView showcaseview) {
	}
}
