/*
 * Lists the apps a file can be shared to and sends a file to one of them, to email, or to the
 * system chooser. For an image, the platform list leaves out two video apps. When no installed
 * activity in the chosen app's package can take the share, a themed dialog built from formatted
 * strings is shown instead. Its positive button calls openStoreListing, which closes the dialog
 * and opens that package's store page.
 */
package app.share2;

import androidx.core.app.ShareCompat;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;
import java.util.List;

import app.share.SharePlatform;

import sharekit.PlatformIcons;
import sharekit.PlatformType;
import sharekit.ShareStrings;
import sharekit.ShareStyles;

public final class ShareHelper {
    /**
     * Shared instance used for the instance methods; openStoreListing is static so the dialog
     * lambda can call it directly.
     */
    public static final ShareHelper INSTANCE = new ShareHelper();

    /**
     * Takes the same dialog and which arguments as a dialog click listener. The dialog is
     * dismissed before the VIEW intent is sent. The intent is restricted to the store app's
     * package, so that app must be installed or startActivity throws ActivityNotFoundException.
     */
    public static final void openStoreListing(Context context, String url, DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        intent.setPackage("com.android.vending");
        context.startActivity(intent);
    }

    public final List getSharePlatforms(PlatformType platformType) {
        // There are ten entries, and their order matters because the IMAGE branch removes entries
        // by index.
        List platforms = CollectionsKt.mutableListOf(new SharePlatform[]{new SharePlatform(null, "Other", PlatformIcons.other), new SharePlatform("com.google.android.youtube", "YouTube", PlatformIcons.youtube), new SharePlatform("com.ss.android.ugc.trill", "Tiktok", PlatformIcons.tiktok), new SharePlatform("com.instagram.android", "Instagram", PlatformIcons.instagram), new SharePlatform("com.twitter.android", "X", PlatformIcons.x), new SharePlatform("com.whatsapp", "WhatsApp", PlatformIcons.whatsapp), new SharePlatform("com.facebook.katana", "Facebook", PlatformIcons.facebook), new SharePlatform("com.facebook.orca", "Messenger", PlatformIcons.messenger), new SharePlatform("org.thoughtcrime.securesms", "Signal", PlatformIcons.signal), new SharePlatform("", "Email", PlatformIcons.email)});
        if (platformType == PlatformType.IMAGE) {
            // Images drop the YouTube and Tiktok entries (indices 1 and 2)
            platforms.remove(1);
            // The index is 1 again because the first removal shifts Tiktok from index 2 down to 1,
            // so ten entries become eight.
            platforms.remove(1);
        }
        return platforms;
    }

    public final void shareEmail(Context context, Uri uri, String subject, String text, String mimeType) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", text);
        // The SENDTO mailto: selector narrows the apps offered to email clients, while the SEND
        // intent still carries the subject, text and attachment.
        intent.setSelector(new Intent("android.intent.action.SENDTO").setData(Uri.parse("mailto:")));
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{mimeType});
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the content
        // URI in the STREAM extra.
        intent.addFlags(1);
        context.startActivity(Intent.createChooser(intent, null));
    }

    public final void shareImage(Context context, Uri uri, String mimeType) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.setType(mimeType);
        context.startActivity(Intent.createChooser(intent, context.getString(ShareStrings.shareChooserTitle)));
    }

    public final void shareToPlatform(Context context, Uri uri, String platformName, String platformPackageName, String mimeType) {
        // A null package name leaves the intent unrestricted, so any app that handles the MIME
        // type can resolve it.
        Intent intent = new ShareCompat.IntentBuilder(context).setStream(uri).setType(mimeType).getIntent();
        intent.addFlags(1);
        intent.setPackage(platformPackageName);
        // resolveActivity returns null when no installed activity in that package handles this
        // stream type, which leads to the dialog branch.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, ""));
        } else {
            String titleFormat = context.getString(ShareStrings.appMissingTitle);
            // Each of the three strings is a format with the platform name as its only argument.
            // Arrays.copyOf just yields the one-element varargs array.
            String title = String.format(titleFormat, Arrays.copyOf(new Object[]{platformName}, 1));
            String messageFormat = context.getString(ShareStrings.appMissingMessage);
            String message = String.format(messageFormat, Arrays.copyOf(new Object[]{platformName}, 1));
            String buttonFormat = context.getString(ShareStrings.goToStore);
            String buttonText = String.format(buttonFormat, Arrays.copyOf(new Object[]{platformName}, 1));
            // For example, the package com.whatsapp gives a URL ending in details?id=com.whatsapp.
            final String storeUrl = "https://play.google.com/store/apps/details?id=" + platformPackageName;
            // The cancel button has no listener, so clicking it only closes the dialog.
            new AlertDialog.Builder(context, ShareStyles.dialogTheme).setTitle(title).setMessage(message).setPositiveButton(buttonText, (dialog, which) -> openStoreListing(context, storeUrl, dialog, which)).setNegativeButton(android.R.string.cancel, null).create().show();
        }
    }
}
