/*
 * Builds the new-user red packet activity from a fastjson string of its bean under CONFIG_STRING
 * and checks the title and exchange texts it binds. It then sends a back key down, which the
 * activity consumes without finishing, and clicks the open button, which finishes it.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.zjtxNewUserDialog.data.ZjtxNewUserDialogBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The new-user red packet shows its bean, holds the back key and closes by its open button. */
@RunWith(RobolectricTestRunner.class)
public class ZjtxNewUserDialogTest {

    @Test
    public void showsTheBeanBlocksBackAndClosesOnOpen() {
        Application app = RuntimeEnvironment.getApplication();
        ZjtxNewUserDialogBean bean = new ZjtxNewUserDialogBean();
        bean.setRedpackTitle("新人红包");
        bean.setExchange("1元");
        Intent intent = new Intent(app, ZjtxNewUserDialog.class).putExtra(ZjtxNewUserDialog.CONFIG_STRING, JSON.toJSONString(bean));
        ZjtxNewUserDialog dialog = Robolectric.buildActivity(ZjtxNewUserDialog.class, intent).setup().get();
        assertEquals("新人红包", ((TextView) dialog.findViewById(R.id.sceneadAdSdk_redpack_title)).getText().toString());
        assertEquals("1元", ((TextView) dialog.findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange)).getText().toString());

        // onKeyDown returning true means the back key was consumed, and the activity stays open.
        assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(dialog.isFinishing());
        // The open button ends the dialog, and finishing is visible right after the click.
        dialog.findViewById(R.id.sceneAdSdk_zjtx_new_user_open).performClick();
        assertTrue(dialog.isFinishing());
    }
}
