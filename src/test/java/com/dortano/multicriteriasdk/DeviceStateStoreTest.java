/*
 * Drives DeviceStateStore against a Meter placed at a fixed Bluetooth address, with every RxJava
 * scheduler routed to one TestScheduler so the SDK's timers fire only when a test advances it.
 * setUp scans, connects the meter and runs the clock handshake. The callback records each reading,
 * connection state and detection state into lists that the tests then read. Frames are built with
 * frame(), which adds the header, length and checksum, and are fed in through Meter.send. An idle
 * of the main looper follows each send and delivers the parsed results.
 */
package com.dortano.multicriteriasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import com.dortano.multicriteriasdk.bean.BaseDetectionData;
import com.dortano.multicriteriasdk.entity.BoothDeviceConnectState;
import com.dortano.multicriteriasdk.entity.DeviceDetectionState;
import com.dortano.multicriteriasdk.entity.SNDevice;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ble.Meter;

/**
 * A glucose meter of the standard protocol read over BLE through the SDK: connect, the clock
 * handshake, then the reading the meter sends, parsed by DeviceDataParser. The meter is the
 * stubs.ble.Meter stand-in; the SDK's timers run on a TestScheduler.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceStateStoreTest {
    private static final String MAC = "C0:26:DA:00:00:01";

    /**
     * The SDK's io, single, new-thread and computation work all runs on this scheduler, from setUp
     * on.
     */
    private final TestScheduler scheduler = new TestScheduler();
    /**
     * Filled in arrival order by callback; JUnit builds a new instance for each test, so each test
     * starts with empty lists.
     */
    private final List<BaseDetectionData> readings = new ArrayList<>();
    private final List<Integer> connectStates = new ArrayList<>();
    private final List<DeviceDetectionState.DetectionStateEnum> detectionStates = new ArrayList<>();
    private Meter meter;
    private SNDevice device;
    private final SNDeviceCallback callback = new SNDeviceCallback() {
        @Override
        public void onDataComing(SNDevice snDevice, BaseDetectionData data) {
            readings.add(data);
        }

        @Override
        public void onDeviceStateChange(SNDevice snDevice, BoothDeviceConnectState connectState) {
            connectStates.add(connectState.getState());
        }

        @Override
        public void onDetectionStateChange(SNDevice snDevice, DeviceDetectionState detectionState) {
            detectionStates.add(detectionState.getDetail());
        }
    };

    @Before
    public void setUp() {
        // Installed before any SDK call so no SDK work gets a real thread; RxJavaPlugins.reset in
        // tearDown undoes all four.
        RxJavaPlugins.setIoSchedulerHandler(s -> scheduler);
        RxJavaPlugins.setSingleSchedulerHandler(s -> scheduler);
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> scheduler);
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        Application app = RuntimeEnvironment.getApplication();
        // Grants the Bluetooth connect and scan permissions and enables the shadow adapter, so the
        // SDK's scan and connect calls go ahead.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice bluetoothDevice = adapter.getRemoteDevice(MAC);
        // Cleared here and again in tearDown, so a Meter left by another test never answers for
        // this address.
        Meter.clear();
        meter = Meter.place(bluetoothDevice);
        // The meter answers the clock request (0C) with its clock, 2024-05-06 07:08:09.
        meter.answer("534E0620000C0000", frame("0C", "180506070809"));
        // No machine code is set for this device, unlike multiDevice, whose code 2000 is the same
        // one frame() writes.
        device = new SNDevice();
        device.setName("glucose meter");
        device.setMac(MAC);
        device.setDataProtocolCode("sino_standard_ble_01");
        // The scan's callback drops every result; the tests see the meter only through callback.
        DeviceStateStore.startScan(app, "", true, 10, new BleCallback() {
            @Override
            public void getScanResult(BluetoothDevice found) {
            }

            @Override
            public void complete() {
            }

            @Override
            public void getData(BluetoothDevice found, byte[] data) {
            }
        });
        DeviceStateStore.connect(Collections.singletonList(device), false, callback);
        // Runs what the SDK scheduled in its first 10 ms of test time; the idle then delivers what
        // that posted to the main looper, including the handshake the first test checks.
        scheduler.advanceTimeBy(10, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Only the first meter is disconnected here; aMultiCriteriaMeterNumbersEveryHistoryRecord
        // disconnects its own.
        DeviceStateStore.disconnect(Collections.singletonList(device));
        Meter.clear();
        RxJavaPlugins.reset();
    }

    /** A frame of the standard protocol: header, length, machine code 2000, command, payload, checksum. */
    private static String frame(String command, String payload) {
        // Example: frame("0C", "0000") has body 20000C0000, five bytes, so length 6; the checksum
        // is 6 + 0x20 + 0x0C = 50, kept to its low byte, 0x32, giving the 534E0620000C000032 that
        // readsGlucoseFromTheMeter expects as the first write.
        String body = "2000" + command + payload;
        // The length counts the body's bytes plus one for itself, and the checksum adds the length
        // in as well.
        int length = body.length() / 2 + 1;
        int sum = length;
        for (int i = 0; i < body.length(); i += 2) {
            sum += Integer.parseInt(body.substring(i, i + 2), 16);
        }
        return String.format("534E%02X%s%02X", length, body, sum & 0xff);
    }

    /** A real-time glucose record: serial 1, at 2024-05-06 07:10:00, value 0x0038 with one decimal, mmol/L. */
    private static String glucoseRecord(int nutritionState) {
        // The state goes to the high four bits of its byte: 0 gives 00 and 2 gives 20. The record
        // is 23 bytes, so frame("04", glucoseRecord(0)) has length 27 (0x1B) and checksum 0xEE.
        return "0001" + "180506070A00" + "00000000" + "00" + "00" + "00" + "0038" + "10" + "00" + "01" + "2A"
                + String.format("%02X", nutritionState << 4) + "07";
    }

    @Test
    public void readsGlucoseFromTheMeter() {
        // setUp's connect reported exactly one connection state, 2.
        assertEquals(Collections.singletonList(2), connectStates);
        List<String> written = meter.received();
        // The handshake: the clock request, then, on the meter's answer, the phone's time (06).
        assertEquals("534E0620000C000032", written.get(0));
        // The second write has length 0x0A for a nine-byte body after machine code 2000 and
        // command 06; only this prefix is checked because the rest carries the phone's current
        // time.
        assertTrue(written.get(1).startsWith("534E0A200006"));
        // The first reading is the meter's clock from the answer set in setUp; "GET_TIME" is only
        // the failure message.
        assertEquals("GET_TIME", "0C", readings.get(0).getCode());
        assertEquals("2024-05-06 07:08:09", readings.get(0).getData());

        meter.send(frame("04", glucoseRecord(0)));
        shadowOf(Looper.getMainLooper()).idle();

        // The last reading is taken because the clock reading from setUp comes first in the list.
        BaseDetectionData reading = readings.get(readings.size() - 1);
        assertEquals("04", reading.getCode());
        JsonObject data = JsonParser.parseString(reading.getData()).getAsJsonObject();
        assertEquals("bloodGlucose", data.get("type").getAsString());
        assertEquals("2024-05-06 07:10:00", data.get("testTime").getAsString());
        JsonObject glu = data.getAsJsonObject("result").getAsJsonObject("GLU");
        // 0x0038 is 56, and with one decimal that is 5.6.
        assertEquals("5.6", glu.get("value").getAsString());
        assertEquals("mmol/L", glu.get("unit").getAsString());
    }

    @Test
    public void aReadingAboveTheMeterRangeIsReportedAsHigh() {
        // State 2 sets the byte to 20 while the value bytes still hold the 0x0038 that reads 5.6
        // under state 0, yet the result here is HI.
        meter.send(frame("04", glucoseRecord(2)));
        shadowOf(Looper.getMainLooper()).idle();

        BaseDetectionData reading = readings.get(readings.size() - 1);
        // Checks the SDK's message for a result above the meter's range.
        assertEquals("测试结果高于测量范围", reading.getMsg());
        JsonObject glu = JsonParser.parseString(reading.getData()).getAsJsonObject()
                .getAsJsonObject("result").getAsJsonObject("GLU");
        assertEquals("HI", glu.get("value").getAsString());
    }

    @Test
    public void aMultiCriteriaMeterNumbersEveryHistoryRecord() {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // A second meter at its own address; the first stays connected from setUp.
        Meter multi = Meter.place(adapter.getRemoteDevice("C0:26:DA:00:00:02"));
        SNDevice multiDevice = new SNDevice();
        multiDevice.setName("multi-criteria meter");
        multiDevice.setMac("C0:26:DA:00:00:02");
        multiDevice.setDataProtocolCode("ea_ka_ble");
        // Machine code 2000 matches the one frame() writes into every frame.
        multiDevice.setMachineCode("2000");
        DeviceStateStore.connect(Collections.singletonList(multiDevice), false, callback);
        // The SDK's connect timer tries one device every 3 s, the first meter and then this one.
        scheduler.advanceTimeBy(6, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // Shows the connect timer reached this second device within the 6 s.
        assertTrue(multi.isConnected());
        // Counted after the connect, so only readings from the history frame are compared below.
        int before = readings.size();

        // History page 1 of 1 holding two glucose records (project 0001, unit 00): 5.6 and 6.1.
        multi.send(frame("02", "0001" + "01" + "01" + "02" + "00"
                + "180506070A" + "0038" + "0000" + "180506070B" + "003D" + "0000"));
        shadowOf(Looper.getMainLooper()).idle();

        // One reading per record, in record order.
        assertEquals(before + 2, readings.size());
        for (int i = 0; i < 2; i++) {
            JsonObject data = JsonParser.parseString(readings.get(before + i).getData()).getAsJsonObject();
            // currentNumber counts from 1, and totalNumber is the record count, 2.
            assertEquals(String.valueOf(i + 1), data.get("currentNumber").getAsString());
            assertEquals("2", data.get("totalNumber").getAsString());
        }
        // Disconnected here because tearDown only disconnects the first device.
        DeviceStateStore.disconnect(Collections.singletonList(multiDevice));
    }

    @Test
    public void aFrameWithABadChecksumIsDropped() {
        int before = readings.size();
        String good = frame("04", glucoseRecord(0));
        // This frame's correct checksum is EE (see glucoseRecord); its last two hex digits become
        // 00, so only the checksum is wrong.
        meter.send(good.substring(0, good.length() - 2) + "00");
        shadowOf(Looper.getMainLooper()).idle();

        // No reading at all reaches callback for the dropped frame.
        assertEquals(before, readings.size());
    }
}
