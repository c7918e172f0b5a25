package com.obvaria.NeoInstagram.lib;

import com.github.amlcurran.showcaseview.ShowcaseView;

class TourNextStep implements com.github.amlcurran.showcaseview.i {
    final ShowcaseTour owner;
    final int index;

    TourNextStep(ShowcaseTour tour, int index) {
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
        }	
	}

	@Override
	public void c(ShowcaseView showcaseview) {
	}
}
