package com.obvaria.NeoInstagram.lib;

import com.github.amlcurran.showcaseview.ShowcaseView;

class TourFinishStep implements com.github.amlcurran.showcaseview.i {
    final ShowcaseTour owner;
    final int index;

    TourFinishStep(ShowcaseTour tour, int index) {
      super();
      owner = tour;
      this.index = index;
    }
	
	@Override
	public void a(ShowcaseView showcaseview) {

	}

	@Override
	public void b(ShowcaseView showcaseview) {
        if (index < owner.steps.size() - 1) {
        	owner.showStepAt(index + 1);
        } else if (index < owner.steps.size() && owner.callback != null) {
        	owner.callback.onStatus(null);
        }
	}

	@Override
	public void c(ShowcaseView showcaseview) {

	}

}
