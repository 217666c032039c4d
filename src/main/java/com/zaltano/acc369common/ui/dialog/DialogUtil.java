/*
 * Static helpers that build, configure and show each dialog in one call and return it so the
 * caller can dismiss it later. Fragment dialogs go through the activity's fragment manager under
 * the tag from tagOf; the input dialog is a plain AlertDialog. Several methods are alternate names
 * that forward to showConfirmDialog or showVideoPlayer with fixed arguments.
 */
package com.zaltano.acc369common.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.zaltano.acc369common.model.bean.ResultPlayInfo;
import com.zaltano.acc369common.ui.base.BaseDialogCallbacks;
import com.zaltano.acc369school.ui.dialog.AlertDialogFragmentSimpleList;
import com.zaltano.acc369school.ui.dialog.AlertDialogFragmentTwoButton;
import com.zaltano.acc369school.ui.dialog.DialogVideo;

import java.util.List;

/**
 * Opens the app's common dialogs: two-button confirm, choice list, text input and the video
 * player. The tag names the dialog fragment; an empty one falls back to the dialog's own.
 */
public class DialogUtil {
    /**
     * Fallback fragment tag for every dialog shown with an empty tag, so such dialogs share it and
     * findFragmentByTag returns just one of them.
     */
    private static final String TAG = "DialogUtil";

    public static YsDialogFragment showConfirmDialog(Activity activity, String msg, String left, String right,
                                                     BaseDialogCallbacks.DialogClickListener listener, String tag) {
        AlertDialogFragmentTwoButton dialog = AlertDialogFragmentTwoButton.newInstance();
        dialog.setData(msg, left, right, listener);
        // show commits a fragment transaction; the dialog appears once the fragment manager runs
        // it, not during this call.
        dialog.show(activity.getFragmentManager(), tagOf(tag));
        return dialog;
    }

    public static YsDialogFragment showConfirmDialog(Activity activity, int msgId, int leftId, int rightId,
                                                     BaseDialogCallbacks.DialogClickListener listener, String tag) {
        // Resolves the three string resources, then forwards; each id must exist or getString
        // throws.
        return showConfirmDialog(activity, activity.getString(msgId), activity.getString(leftId),
                activity.getString(rightId), listener, tag);
    }

    /**
     * Alias of the resource-id confirm dialog.
     */
    public static YsDialogFragment show(Activity activity, int msgId, int leftId, int rightId,
                                        BaseDialogCallbacks.DialogClickListener listener, String tag) {
        return showConfirmDialog(activity, msgId, leftId, rightId, listener, tag);
    }

    /**
     * Alias of showConfirmDialog with text arguments.
     */
    public static YsDialogFragment showTwoButtonDialog(Activity activity, String msg, String left, String right,
                                                       BaseDialogCallbacks.DialogClickListener listener, String tag) {
        return showConfirmDialog(activity, msg, left, right, listener, tag);
    }

    /**
     * The tip shown before playing over a mobile network.
     */
    public static YsDialogFragment showNetworkTipsDialog(Activity activity, String msg, String left, String right,
                                                         BaseDialogCallbacks.DialogClickListener listener, String tag) {
        return showConfirmDialog(activity, msg, left, right, listener, tag);
    }

    /**
     * A confirm dialog that may not be cancelable, telling dismissCallback when it closes.
     */
    public static YsDialogFragment showTextConfirmDialog(Activity activity, String msg, String left, String right,
                                                         boolean cancelable, BaseDialogCallbacks.DialogClickListener listener,
                                                         BaseDialogCallbacks.DismissCallback dismissCallback, String tag) {
        AlertDialogFragmentTwoButton dialog = AlertDialogFragmentTwoButton.newInstance();
        dialog.setData(msg, left, right, listener);
        // With cancelable false, back press and outside touches do not close the dialog; a button
        // or an explicit dismiss must.
        dialog.setCancelable(cancelable);
        dialog.setDismissCallback(dismissCallback);
        dialog.show(activity.getFragmentManager(), tagOf(tag));
        return dialog;
    }

    /**
     * A list of items; listener gets the index picked.
     */
    public static YsDialogFragment showChoiceDialog(Activity activity, String title, String[] items,
                                                    DialogInterface.OnClickListener listener, String tag) {
        AlertDialogFragmentSimpleList dialog = AlertDialogFragmentSimpleList.newInstance();
        dialog.setData(title, items, listener);
        dialog.show(activity.getFragmentManager(), tagOf(tag));
        return dialog;
    }

    /**
     * A text field with a send button; callback gets the text entered.
     */
    public static Dialog showInputDialog(Activity activity, final BaseDialogCallbacks.InputCallback callback, String tag) {
        // The EditText is the dialog's whole content view; its text is read only when the send
        // button is tapped.
        final EditText input = new EditText(activity);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", null)
                .create();
        // getButton returns null until the dialog is shown, so show must come first.
        dialog.show();
        // Replacing the button's click listener after show removes AlertDialog's automatic
        // dismiss, so the dialog stays open on send; callback receives the dialog and closes it
        // itself, for example after checking the text.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                callback.onInput(dialog, input.getText().toString());
            }
        });
        return dialog;
    }

    /**
     * Plays a video full screen: url is a web address, or a file path when isLocal; without a url
     * the first of playSet plays.
     */
    public static YsDialogFragment showVideoPlayer(Activity activity, String name, String url,
                                                   List<ResultPlayInfo.PlaySet> playSet, boolean isLocal, String tag) {
        // Example: an empty url and playSet [a, b] plays a.url; a non-empty url always wins, and
        // an empty url with a null or empty playSet passes through unchanged.
        if (TextUtils.isEmpty(url) && playSet != null && !playSet.isEmpty()) {
            url = playSet.get(0).url;
        }
        // setPlayUrl's result is the dialog that gets shown and returned.
        DialogVideo dialog = new DialogVideo().setPlayUrl(url, name);
        dialog.show(activity.getFragmentManager(), tagOf(tag));
        return dialog;
    }

    /**
     * Forwards with isLocal true; path takes the place of url.
     */
    public static YsDialogFragment showVideoPlayer(Activity activity, String name, String path,
                                                   List<ResultPlayInfo.PlaySet> playSet, String tag) {
        return showVideoPlayer(activity, name, path, playSet, true, tag);
    }

    /**
     * Forwards with isLocal false.
     */
    public static YsDialogFragment showVideo(Activity activity, String name, String url,
                                             List<ResultPlayInfo.PlaySet> playSet, String tag) {
        return showVideoPlayer(activity, name, url, playSet, false, tag);
    }

    /**
     * Alias of showVideoPlayer with the same arguments.
     */
    public static YsDialogFragment playOnline(Activity activity, String name, String url,
                                              List<ResultPlayInfo.PlaySet> playSet, boolean isLocal, String tag) {
        return showVideoPlayer(activity, name, url, playSet, isLocal, tag);
    }

    /**
     * Alias of the path form, forwarding with isLocal true.
     */
    public static YsDialogFragment playLocal(Activity activity, String name, String path,
                                             List<ResultPlayInfo.PlaySet> playSet, String tag) {
        return showVideoPlayer(activity, name, path, playSet, true, tag);
    }

    private static String tagOf(String tag) {
        // Example: null or an empty tag becomes TAG; any other tag is kept as given.
        return TextUtils.isEmpty(tag) ? TAG : tag;
    }
}
