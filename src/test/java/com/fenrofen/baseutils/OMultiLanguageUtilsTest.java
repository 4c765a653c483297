/*
 * Walks one language choice through its life: nothing saved, Simplified Chinese chosen and saved
 * from an activity, the application's resources pushed to another locale without saving, then
 * follow-system chosen again. After each step it checks the saved values and the locale that new
 * activities and attachBaseContext receive.
 */
package com.fenrofen.baseutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/**
 * The language chosen in the settings is kept, and the application applies it to every activity it
 * creates (MyApplication.onActivityCreated) and to its own base context; choosing "follow the system"
 * brings back the system's language.
 */
@RunWith(RobolectricTestRunner.class)
public class OMultiLanguageUtilsTest {

    /**
     * Read when the test instance is made and set back after each test, so a locale changed here
     * does not reach later tests.
     */
    private final Locale original = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(original);
    }

    private static Locale localeOf(Context c) {
        // The first locale of the resources' configuration, the one resources resolve against.
        return c.getResources().getConfiguration().getLocales().get(0);
    }

    private static Activity newActivity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void aChosenLanguageReachesEveryNewActivityUntilTheSystemsIsChosen() {
        Application app = RuntimeEnvironment.getApplication();
        Locale system = OMultiLanguageUtils.getSystemLanguage().get(0);
        // Nothing is saved yet, so the app follows the system and reports the system's language.
        assertTrue(OMultiLanguageUtils.isFollowSystem(app));
        assertEquals(system.getLanguage(), OMultiLanguageUtils.getAppSettingLanguage(app));

        Activity settings = newActivity();
        OMultiLanguageUtils.changeAppLanguage(settings, Locale.SIMPLIFIED_CHINESE, false, true);
        assertEquals(Locale.SIMPLIFIED_CHINESE, localeOf(settings));
        assertEquals("zh", OMultiLanguageUtils.getLocaleLanguage(app));
        assertEquals("CN", OMultiLanguageUtils.getLocaleCountry(app));
        assertFalse(OMultiLanguageUtils.isFollowSystem(app));
        // The web setting gives the language code alone, without the country.
        assertEquals("zh", OMultiLanguageUtils.getWebSettingLanguage(app));

        // the resources drift back (a configuration change, a new process): the next screen still gets the choice
        OMultiLanguageUtils.changeAppLanguage(app, Locale.US, false, false);
        // With the last argument false, the call only changes the application's resources; the
        // saved choice stays, as the next activity shows.
        assertEquals(Locale.US, localeOf(app));
        Activity next = newActivity();
        assertEquals(Locale.SIMPLIFIED_CHINESE, localeOf(next));
        assertTrue(OMultiLanguageUtils.isSameWithSetting(next));
        // attachBaseContext wraps the application in the saved locale even while its resources say
        // US.
        assertEquals(Locale.SIMPLIFIED_CHINESE, localeOf(OMultiLanguageUtils.attachBaseContext(app)));

        // The third argument true saves follow-system, after which new activities and base
        // contexts get the system locale back.
        OMultiLanguageUtils.changeAppLanguage(next, system, true, true);
        assertTrue(OMultiLanguageUtils.isFollowSystem(app));
        Activity after = newActivity();
        assertEquals(system, localeOf(after));
        assertEquals(system, localeOf(OMultiLanguageUtils.attachBaseContext(app)));
    }
}
