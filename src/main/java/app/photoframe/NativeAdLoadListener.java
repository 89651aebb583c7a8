/*
 * Listener for a Facebook Audience Network native ad that builds the ad's view once it loads. On
 * load it inflates the native ad layout into the given container and adds the ad choices control.
 * It fills the text fields from the ad and registers the view so the SDK can track clicks on it.
 * The activity used for inflation comes from the AdManager passed in. Errors, clicks, impressions
 * and media downloads are ignored.
 */
package app.photoframe;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.d.apps.studio.happybirthday.photoframe.AdManager;
import com.d.apps.studio.happybirthday.photoframe.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdLoadListener implements NativeAdListener {

    public final AdManager adManager;
    public final NativeAd nativeAd;
    /**
     * The layout into which the native ad view is inserted
     */
    public final NativeAdLayout adLayout;

    public NativeAdLoadListener(final AdManager adManager, final NativeAd nativeAd, final NativeAdLayout adLayout) {
        this.adManager = adManager;
        this.nativeAd = nativeAd;
        this.adLayout = adLayout;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Drops any earlier view registration of this ad, so the new view built below can be
        // registered in its place.
        nativeAd.unregisterView();

        Activity context = adManager.activity;
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false so the layout params come from adLayout; the view is then added
        // explicitly.
        View adView = inflater.inflate(R.layout.meta_native, adLayout, false);
        adLayout.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adLayout);
        // Clears whatever children the layout defines in the container before inserting the
        // options control at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // Without a call to action the button is INVISIBLE rather than GONE, so it still takes its
        // space in the layout.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are listed as clickable; the media and icon
        // views are passed to the register call separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Load failures are ignored, so the container is left as it was when no ad arrives.
     */
    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
