/*
 * Builds SettingActivity with a default SettingBean and an AdCoreConfig that carries policy and
 * agreement page addresses, then clicks each row. The two document rows start activities whose
 * data is the configured address, the logout row starts LogoutHintActivity, the push switch flips
 * its image, and the back button finishes the page.
 */
package com.xm.ark.support.functions.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings rows open their pages, the push switch flips and the back button closes. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void rowsOpenTheirTargets() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreConfig.init(app, SceneAdParams.builder()
                .policyPageUrl("https://example.com/policy").agreementPageUrl("https://example.com/terms").build());
        // A default SettingBean is passed under SETTING_CONFIG, so every row uses the bean's
        // default settings.
        Intent intent = new Intent(app, SettingActivity.class).putExtra(SettingActivity.SETTING_CONFIG, new SettingBean());
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

        page.findViewById(R.id.privacy_panel).performClick();
        // The document rows start their activities through the application, so their intents are
        // read from the app's shadow.
        assertEquals("https://example.com/policy", shadowOf(app).getNextStartedActivity().getDataString());
        page.findViewById(R.id.user_term_panel).performClick();
        assertEquals("https://example.com/terms", shadowOf(app).getNextStartedActivity().getDataString());
        page.findViewById(R.id.setting_logout_account).performClick();
        // The logout row starts its activity from the page itself, so its intent is read from the
        // page's shadow.
        assertEquals(LogoutHintActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        ImageView pushSwitch = page.findViewById(R.id.setting_open_notification);
        // The switch state is checked by the resource id its drawable was created from: off at
        // first, on after one click.
        assertEquals(R.mipmap.scenesdk_setting_switch_off, shadowOf(pushSwitch.getDrawable()).getCreatedFromResId());
        pushSwitch.performClick();
        assertEquals(R.mipmap.scenesdk_setting_switch_on, shadowOf(pushSwitch.getDrawable()).getCreatedFromResId());

        // The back button must finish the page.
        page.findViewById(R.id.setting_back).performClick();
        assertTrue(page.isFinishing());
    }
}
