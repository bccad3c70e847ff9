/*
 * Inflates the ice_time layout, binds an IceTime to it and checks both directions of the binding:
 * date, time and initials shown, and initials typed into the view landing in the model.
 */
package org.pelvenix.ett.app.databinding;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelvenix.ett.app.R;
import org.pelvenix.ett.app.domain.model.IceTime;
import org.pelvenix.ett.app.utils.DTUtils;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/** The ice_time binding shows its IceTime and writes edited initials back through the two-way binding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IceTimeBindingTest {
    @Test
    public void showsIceTimeAndWritesEditedInitialsBack() {
        IceTimeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.ice_time, null, false);
        // Expected texts come from DTUtils with the same Date, so the test does not depend on the
        // format or the default time zone.
        Date date = new Date(1_700_000_000_000L);
        IceTime iceTime = new IceTime(date, TimeZone.getDefault(), "AB");
        binding.setIceTime(iceTime);
        // Forces the pending bindings to run now; otherwise the views would still be empty when
        // read.
        binding.executePendingBindings();

        assertEquals(DTUtils.convertDateToString(date), binding.date.getText().toString());
        assertEquals(DTUtils.convertDateToTimeString(date), binding.time.getText().toString());
        assertEquals("AB", binding.initials.getText().toString());

        binding.initials.setText("CD");
        // The two-way binding writes back as soon as the text changes, with no further
        // executePendingBindings call.
        assertEquals("CD", iceTime.initials);
    }
}
