/*
 * Checks three parts of InPutDialog: the content setter, the optional filtering of typed text, and
 * the confirm button, which hands the text to textListener and closes the dialog.
 */
package com.syvato.toc.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InPutDialogTest {

    /** Empty content leaves the field as it is; confirm hands the text over and closes. */
    @Test
    public void emptyContentIsIgnoredAndConfirmHandsOverTheText() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InPutDialog dialog = new InPutDialog(activity);
        List<String> confirmed = new ArrayList<>();
        dialog.textListener = confirmed::add;
        dialog.setContent("粤B12345");
        // Empty and null content both leave the earlier plate text in the field.
        dialog.setContent("");
        dialog.setContent(null);
        assertEquals("粤B12345", dialog.mEtTipContent.getText().toString());

        // With formatEnabled set, text typed afterwards is filtered: "my car #1!" loses its
        // spaces, '#' and '!' and becomes "mycar1".
        dialog.formatEnabled = true;
        dialog.mEtTipContent.setText("my car #1!");
        assertEquals("mycar1", dialog.mEtTipContent.getText().toString());

        dialog.showDialog();
        dialog.mBtnTipConfirm.performClick();
        // The listener receives the filtered text exactly once.
        assertEquals("[mycar1]", confirmed.toString());
        assertFalse(dialog.isDialogShowing());
    }
}
