/*
 * Asks the consent SDK for the status tied to the publisher ID. If no choice is recorded, or force
 * is set, it shows a dialog whose buttons store personalized or non-personalized consent and then
 * run onConsentListener. The query methods combine the stored status with the SDK's EEA-or-unknown
 * location flag. Each public method returns a fixed default when isConsentAvailable fails.
 */
package com.weldaren.gamemachine.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.weldaren.gamemachine.R;
import com.weldaren.gamemachine.ui.dialogs.CustomAlertDialogBuilder;

/**
 * GDPR manager for admob ads.
 */
public class GDPR {
    /**
     * Read when a dialog button is pressed; null means no one is notified.
     */
    public static Runnable onConsentListener = null;

    /**
     * Asynchronous: the dialog, if any, appears later from the SDK callback.
     */
    public static void checkGDPR(final Context context, final boolean force) {
        if (!isConsentAvailable(context)) {
            return;
        }
        final String admobPubId = getAdmobPubId(context);
        final ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        consentInformation.requestConsentInfoUpdate(new String[]{admobPubId}, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // Stored first so isCompleted judges the fresh status.
                consentInformation.setConsentStatus(consentStatus);
                if (!isCompleted(context) || force) {
                    show(context);
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // On failure no dialog is shown and the stored status is left unchanged.
                logConsent("onFailedToUpdateConsentInfo: " + errorDescription);
            }
        });
    }

    private static String getAdmobPubId(Context context) {
        return context.getString(R.string.admob_pub_id);
    }

    /**
     * Not cancelable, so it closes only through a button that stores a status.
     */
    private static void show(final Context context) {
        final CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(context);
        builder.setCancelable(false)
                .setTitle(R.string.gdpr_title)
                .setMessage(R.string.gdpr_message)
                .setPositiveButton(R.string.gdpr_button_agree, v -> {
                    ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED);
                    // Reading the field once makes the null check and the call use the same value.
                    Runnable listener = onConsentListener;
                    if (listener != null) {
                        listener.run();
                    }
                })
                .setNegativeButton(R.string.gdpr_button_disagree, v -> {
                    ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                    Runnable listener = onConsentListener;
                    if (listener != null) {
                        listener.run();
                    }
                })
                .create().show();
    }

    /**
     * With UNKNOWN status this yields true only when the location is known to be outside the EEA;
     * otherwise only PERSONALIZED gives true.
     */
    public static boolean isPersonalized(Context context) {
        if (!isConsentAvailable(context)) {
            return true;
        }
        ConsentInformation consent = ConsentInformation.getInstance(context);
        if (consent.getConsentStatus() == ConsentStatus.UNKNOWN) {
            return !(isEuropeanUser(context) &&
                    (consent.getConsentStatus() != ConsentStatus.PERSONALIZED));
        } else {
            return (consent.getConsentStatus() == ConsentStatus.PERSONALIZED);
        }
    }

    private static boolean isEuropeanUser(Context context) {
        return ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown();
    }

    /**
     * For example, UNKNOWN status with an EEA or unknown location gives false, so checkGDPR shows
     * the dialog.
     */
    public static boolean isCompleted(Context context) {
        if (!isConsentAvailable(context)) {
            return true;
        }
        ConsentStatus status = ConsentInformation.getInstance(context).getConsentStatus();
        return status != ConsentStatus.UNKNOWN || !isEuropeanUser(context);
    }

    /**
     * Unlike isCompleted, the EEA test is not negated: the preference shows once a status is
     * stored, or for EEA-or-unknown users.
     */
    public static boolean showPreference(Context context) {
        if (!isConsentAvailable(context)) {
            return false;
        }
        ConsentStatus status = ConsentInformation.getInstance(context).getConsentStatus();
        return status != ConsentStatus.UNKNOWN || isEuropeanUser(context);
    }

    private static void logConsent(String message) {
        L.e("Consent: " + message);
    }

    /**
     * Requires KitKat or newer and a non-empty publisher ID.
     */
    private static boolean isConsentAvailable(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !TextUtils.isEmpty(getAdmobPubId(context));
    }
}
