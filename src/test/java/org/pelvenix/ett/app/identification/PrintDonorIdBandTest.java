/*
 * Exercises the donor ID band print from IdentificationPresenter to the printer connection without
 * a device. Bluetooth is turned on through Robolectric shadows, and a profile, a printer and a
 * case are saved. The presenter comes from the case screen's own Dagger graph. The test then finds
 * the PrintingService intent the presenter started, runs it by hand, and reads the bytes written
 * to the printer's address from BluetoothConnection.RECORD.
 */
package org.pelvenix.ett.app.identification;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import com.zebra.sdk.comm.BluetoothConnection;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelvenix.ett.app.application.App;
import org.pelvenix.ett.app.data.entity.CaseEntity;
import org.pelvenix.ett.app.data.preference.PreferenceFactory;
import org.pelvenix.ett.app.data.repository.CaseDatabase;
import org.pelvenix.ett.app.data.repository.mapper.CaseMapper;
import org.pelvenix.ett.app.domain.model.OPO;
import org.pelvenix.ett.app.domain.model.Printer;
import org.pelvenix.ett.app.domain.model.Profile;
import org.pelvenix.ett.app.domain.model.User;
import org.pelvenix.ett.app.domain.model.enums.LabelType;
import org.pelvenix.ett.app.printing.PrintingService;
import org.pelvenix.ett.app.transnetcase.CaseActivity;
import org.pelvenix.ett.app.transnetcase.CaseComponent;
import org.pelvenix.ett.app.transnetcase.CaseModule;
import org.pelvenix.ett.app.utils.logouttimer.LogoutTimerService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The identification screen's "print donor ID band": the label goes through the printing service to
 * the saved Bluetooth printer (the recording printer stand-in) and carries the case's data.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintDonorIdBandTest {
    private static final String DONOR_ID = "ABCD123";
    private static final String PRINTER_ADDRESS = "00:11:22:33:44:55";

    @Test
    public void donorIdBandReachesThePrinterWithTheCaseData() throws Exception {
        // RECORD is static and kept between tests, so it is emptied first to hold only this print.
        BluetoothConnection.RECORD.clear();
        // the device's Bluetooth is on and the printer is paired with it
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The bonded device has the same address as the printer saved below.
        shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice(PRINTER_ADDRESS)));
        Robolectric.buildService(LogoutTimerService.class).create();
        App app = (App) RuntimeEnvironment.getApplication();
        PreferenceFactory preferences = app.getAppComponent().preferenceFactory();
        // The saved profile holds an empty User and OPO; only case fields are checked on the band.
        preferences.<Profile>create(PreferenceFactory.PreferenceKey.PROFILE).set(new Profile(new User(), new OPO()));
        // The printer is saved with the DONOR_ID_BAND label type at the bonded address.
        preferences.<Printer>create(PreferenceFactory.PreferenceKey.PRINTER)
                .set(new Printer("Label printer", PRINTER_ADDRESS, LabelType.DONOR_ID_BAND));

        CaseEntity entity = new CaseEntity();
        entity.setDonorId(DONOR_ID);
        entity.setDonorInitials("JQD");
        entity.setLocalId("LOC77");
        entity.setOpenTimeZone("America/New_York");
        // test() subscribes to the create so it starts; idling the main looper then runs any work
        // it posted before the case is looked up.
        new CaseDatabase().create(CaseMapper.INSTANCE.toModel(entity)).test();
        shadowOf(Looper.getMainLooper()).idle();

        // the screen's presenter, built by the case screen's own graph
        CaseComponent caseComponent = ((CaseComponent.Builder) app.getBuilder(CaseActivity.class))
                .module(new CaseModule(DONOR_ID)).build();
        // The activity is constructed, not launched: it serves only as an injection target, so
        // fragmentComponentBuilders gets filled from caseComponent.
        CaseActivity host = new CaseActivity();
        caseComponent.injectMembers(host);
        IdentificationPresenter presenter = ((IdentificationComponent.Builder) host.fragmentComponentBuilders
                .get(IdentificationFragment.class).get())
                .module(new IdentificationModule(new IdentificationFragment())).build().presenter();

        presenter.printDonorIdBand(1);

        Intent job = shadowOf(app).getNextStartedService();
        // Other services may have been started first, so intents are drained until the
        // PrintingService one; if none is there, getNextStartedService returns null and the loop
        // fails with a NullPointerException.
        while (!job.getComponent().getClassName().equals(PrintingService.class.getName())) {
            job = shadowOf(app).getNextStartedService();
        }
        PrintingService service = Robolectric.buildIntentService(PrintingService.class, job).create().get();
        // Calling the handler directly makes the print run on the test thread before RECORD is
        // read.
        service.handleActionPrintWhatever(job);

        String printed = null;
        for (BluetoothConnection.Event event : BluetoothConnection.RECORD) {
            // Keeps the data of the last write to the printer address, decoded with the platform
            // charset.
            if (event.action.equals("write") && event.address.equals(PRINTER_ADDRESS)) printed = new String(event.data);
        }
        assertNotNull(printed);
        assertTrue(printed, printed.contains(DONOR_ID) && printed.contains("JQD") && printed.contains("LOC77"));
        // The connection's last recorded event is a close, so the print closes its connection when
        // done.
        assertEquals("close", BluetoothConnection.RECORD.get(BluetoothConnection.RECORD.size() - 1).action);
    }
}
