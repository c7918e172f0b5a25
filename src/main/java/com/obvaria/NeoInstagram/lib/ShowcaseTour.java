/*
 * Runs a guided tour of ShowcaseView overlays, highlighting one view at a time. Callers queue
 * steps with addStep and then call startTour, which shows only the first step. Each step's hide
 * listener shows the next one through showStepAt, so the whole chain is driven by overlays being
 * dismissed. Steps live in the shared steps list, which TourNextStep and TourFinishStep read to
 * decide when to stop, and callback is told when the tour completes.
 */
package com.obvaria.NeoInstagram.lib;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.obvaria.NeoInstagram.listener.StatusListener;
import com.obvaria.NeoInstagram.model.TourStep;

import java.util.ArrayList;

public class ShowcaseTour {
	private Context context;
	private Activity activity;
	StatusListener callback = null;
	/**
	 * Holds TourStep entries in the order added; these are the indices the listeners carry.
	 */
	ArrayList steps = new ArrayList();
	public ShowcaseTour(Context context, Activity activity, StatusListener callback) {
		this.context = context;
		this.activity = activity;
		this.callback = callback;
        steps.clear(); 
	}
	
	/**
	 * Every step after the first gets a TourFinishStep, which advances to the next step and, after
	 * the last step, reports completion.
	 */
	final void showStepAt(int index) {
		TourFinishStep finishListener = new TourFinishStep(this, index);
		TourStep step = (TourStep)steps.get(index);
		addStepWithListener(step.viewId, step.title, step.text, step.style, step.buttonRule, step.secondButtonRule, finishListener);
	}
	
	/**
	 * Loops over all steps but acts only at index 0, so an empty list shows nothing. The first
	 * step uses TourNextStep, which never reports completion, so a one-step tour never calls
	 * callback.
	 */
	public void startTour() {
        for (int index = 0; index < steps.size(); index++) {
            TourStep step = (TourStep)steps.get(index);
            TourNextStep nextListener = new TourNextStep(this, index);
            if (index == 0) {
            	addStepWithListener(step.viewId, step.title, step.text, step.style, step.buttonRule, step.secondButtonRule, nextListener);	
            }
		}
	}
	
	public void addStep(int viewId, int title, int text, int style, int buttonRule, int secondButtonRule) {
        TourStep data = new TourStep();
        data.viewId = viewId;
        data.title = title;
        data.text = text;
        data.style = style;
        data.buttonRule = buttonRule;
        data.secondButtonRule = secondButtonRule;
        steps.add(data);
	}
	
	/**
	 * Both rule constants are added to the same layout params, and together they place the
	 * overlay's button. The margin applies on all four sides.
	 */
	public void addStepWithListener(int viewId, int title, int text, int style, int buttonRule, int secondButtonRule, OnShowcaseEventListener callback) {
		RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lps.addRule(buttonRule);
        lps.addRule(secondButtonRule);
        // Sets the margin to 25 dp, truncated toward zero rather than rounded. For example,
        // density 2 gives 50 px and density 1.5 gives 37 px.
        int margin = Float.valueOf((context.getResources().getDisplayMetrics().density * 25.0f)).intValue();
        lps.setMargins(margin, margin, margin, margin);
        ViewTarget target = new ViewTarget(viewId, activity);
        TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        // If the font asset fails to load, loadTypeface returns null and the paint falls back to
        // the default typeface.
        textPaint.setTypeface(AppUtils.loadTypeface("font/iransans.ttf"));
        ShowcaseView showcaseView = new ShowcaseView.Builder(activity, true).setTarget(target).setContentTitle(title).setContentText(text).setStyle(style).setContentTitlePaint(textPaint).setContentTextPaint(textPaint).setShowcaseEventListener(callback).build();
        showcaseView.setButtonPosition(lps);
	}
}
