package com.obvaria.NeoInstagram.lib;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.obvaria.NeoInstagram.listener.StatusListener;
import com.obvaria.NeoInstagram.model.Counts;

import java.util.ArrayList;

public class ShowcaseTour {
	private Context context;
	private Activity activity;
	StatusListener callback = null;
	ArrayList steps = new ArrayList();
	public ShowcaseTour(Context context, Activity activity, StatusListener callback) {
		this.context = context;
		this.activity = activity;
		this.callback = callback;
        steps.clear(); 
	}
	
	final void showStepAt(int index) {
		TourFinishStep finishListener = new TourFinishStep(this, index);
		Counts count = (Counts)steps.get(index);
		addStepWithListener(count.followers, count.following, count.mediaCount, count.likeCount, count.commentCount, count.viewCount, finishListener);
	}
	
	public void startTour() {
        for (int index = 0; index < steps.size(); index++) {
            Counts count = (Counts)steps.get(index);
            TourNextStep nextListener = new TourNextStep(this, index);
            if (index == 0) {
            	addStepWithListener(count.followers, count.following, count.mediaCount, count.likeCount, count.commentCount, count.viewCount, nextListener);	
            }
		}
	}
	
	public void addStep(int followers, int following, int mediaCount, int likeCount, int commentCount, int viewCount) {
        Counts data = new Counts();
        data.followers = followers;
        data.following = following;
        data.mediaCount = mediaCount;
        data.likeCount = likeCount;
        data.commentCount = commentCount;
        data.viewCount = viewCount;
        steps.add(data);
	}
	
	public void addStepWithListener(int viewId, int title, int text, int style, int buttonRule, int secondButtonRule, OnShowcaseEventListener callback) {
		RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lps.addRule(buttonRule);
        lps.addRule(secondButtonRule);
        int margin = Float.valueOf((context.getResources().getDisplayMetrics().density * 25.0f)).intValue();
        lps.setMargins(margin, margin, margin, margin);
        ViewTarget target = new ViewTarget(viewId, activity);
        TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(AppUtils.loadTypeface("font/iransans.ttf"));
        ShowcaseView showcaseView = new ShowcaseView.Builder(activity, true).setTarget(target).setContentTitle(title).setContentText(text).setStyle(style).setContentTitlePaint(textPaint).setContentTextPaint(textPaint).setShowcaseEventListener(callback).build();
        showcaseView.setButtonPosition(lps);
	}
}
