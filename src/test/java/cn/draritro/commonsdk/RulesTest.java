/*
 * Exercises the SDK's lower layers against the test server and Robolectric app that
 * GameTestSupport provides, one rule per test. Requests go through HttpClient and are checked both
 * by their ResultInfo and by what the server recorded. Downloads are started and then polled:
 * FileDownloader reports only through its listener, which appends every state to the shared states
 * list. Preferences and manifest metadata are written straight into the app before the code under
 * test reads them. Tests that stop the server do it last, so only the requests after that point
 * fail.
 */
package cn.draritro.commonsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;

import cn.welmefen.common.download.DownloadListener;
import cn.welmefen.common.download.FileDownloader;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkFlag;
import cn.welmefen.common.util.AppUtils;
import cn.welmefen.common.util.CommonDialog;
import cn.welmefen.common.util.DateUtils;
import cn.welmefen.common.util.DeviceInfo;
import cn.welmefen.common.util.ManifestMetaReader;
import cn.welmefen.control.http.HttpClient;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/** The rules the jobs rest on: the server reply envelope, the update download, the manifest flags and ids, the device reads. */
public class RulesTest extends GameTestSupport {

    /**
     * Written from the downloader's callbacks and read by the polling test thread, hence
     * synchronized; tests clear it before each new download because await looks for a state
     * anywhere in the list.
     */
    private final List<Integer> states = Collections.synchronizedList(new ArrayList<Integer>());

    @Test
    public void requestResultReadsTheEnvelopeAndFailsWithMinusOne() throws Exception {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", "u1");
        // The login handler echoes user_id back inside data, which arrives as a JSON string and is
        // parsed here.
        ResultInfo login = HttpClient.requestResult("http://user-test.host.example/?ct=user&ac=login", null, params);
        assertEquals(0, login.code);
        assertEquals("u1", new JSONObject(login.data).getString("user_id"));
        // Checks that the parameter reached the server as sent, not only that it came back.
        assertEquals("u1", server.requests("login").get(0).get("user_id"));

        // An action the server does not know still gets a well-formed envelope; requestResult
        // passes its code 1 and msg through rather than treating them as a failure.
        ResultInfo unknown = HttpClient.requestResult("http://user-test.host.example/?ct=user&ac=nothing", null, params);
        assertEquals(1, unknown.code);
        assertEquals("unknown", unknown.msg);

        server.stop();
        // With nothing listening, the connection fails and requestResult reports it as code -1
        // instead of throwing.
        ResultInfo down = HttpClient.requestResult("http://user-test.host.example/?ct=user&ac=login", null, params);
        assertEquals(-1, down.code);
    }

    @Test
    public void fileDownloaderFetchesResumesAndFails() throws Exception {
        File file = new File(game.getCacheDir(), "game_v2_.apk");
        FileDownloader whole = download("http://file.host.example/game_v2.apk", file);
        // A full fetch reports exactly states 2 then 4; 4 is the one download() waits for.
        assertEquals(Arrays.asList(2, 4), states);
        assertEquals(100, whole.getProgress());
        byte[] content = Files.readAllBytes(file.toPath());
        // The server's file is 65536 bytes, which the resume check below slices at 1000.
        assertEquals(65536, content.length);

        // a partial file is resumed from its end: its own first bytes stay
        byte[] mark = new byte[1000];
        Arrays.fill(mark, (byte) 0x7f);
        FileOutputStream out = new FileOutputStream(file);
        out.write(mark);
        out.close();
        // A 4 left over from the first download would end the next wait at once.
        states.clear();
        download("http://file.host.example/game_v2.apk", file);
        // The first 1000 bytes must still be the mark, and the rest must equal the server's bytes
        // from offset 1000, so the fetch continued at the file's current length rather than
        // starting over.
        byte[] resumed = Files.readAllBytes(file.toPath());
        assertArrayEquals(mark, Arrays.copyOf(resumed, 1000));
        assertArrayEquals(Arrays.copyOfRange(content, 1000, 65536), Arrays.copyOfRange(resumed, 1000, 65536));

        server.stop();
        states.clear();
        // A fresh URL and target with the server down, so there is no partial file and the
        // connection fails.
        FileDownloader failed = new FileDownloader(game, "http://file.host.example/game_v3.apk", new File(game.getCacheDir(), "v3.apk"), 1);
        failed.setListener(listener());
        failed.start();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return states.contains(5);
            }
        });
        // 5 is the state the downloader stays in, not just one it passed through.
        assertEquals(5, failed.getState());
    }

    @Test
    public void aOnceADayNoticeShowsAgainOnAnotherDayOfTheSameWeekday() throws Exception {
        // Seven days back is 7 × 24 × 3600 × 1000 = 604,800,000 ms, which lands on the same
        // weekday, so a check comparing only the weekday would wrongly say the notice was already
        // shown.
        String weekAgo = DateUtils.formatDate(new Date(System.currentTimeMillis() - 7 * 24 * 3600 * 1000L), null);
        // Seeds the record the type "1" check reads: a preference file suffixed with the type,
        // holding the date under key time.
        game.getSharedPreferences("app_dialog_show_time_type_1", 0).edit().putString("time", weekAgo).commit();
        assertTrue(AppUtils.isFirstShowTodayByType(game, "1"));
        // The first call recorded today, so a second call on the same day is false.
        assertFalse(AppUtils.isFirstShowTodayByType(game, "1"));
    }

    @Test
    public void newGameIsReadFromItsOwnKey() throws Exception {
        ManifestMetaReader reader = new ManifestMetaReader(SdkFlag.KKK);
        meta().putBoolean("3KWAN_HasParms", true);
        // 3KWAN_HasParms alone does not count, only 3KWAN_NewGame does; the same reader sees each
        // change, so it reads metadata on every call.
        assertFalse(reader.isNewGame(game));
        meta().putBoolean("3KWAN_NewGame", true);
        assertTrue(reader.isNewGame(game));
    }

    @Test
    public void numericManifestIdsAreRead() throws Exception {
        channel(20);
        init();
        // the QQ channel's offer id is the manifest's numeric 3KWAN_AppID
        awaitCallback("initOnFinish 0");
        // Init reached code 0 above, so the numeric 3KWAN_AppID was accepted; the checks below run
        // once its request has gone out.
        awaitInitRequest();
        ManifestMetaReader reader = new ManifestMetaReader(SdkFlag.KKK);
        meta().remove("3KWAN_AppID");
        // A missing 3KWAN_AppID gives an empty string, not null.
        assertEquals("", reader.getAppIdStripped(game));
        meta().putInt("yayawan_game_id", 77);
        // An int value comes back as its decimal text.
        assertEquals("77", reader.getChannelAppId(game));
    }

    @Test
    public void aDowntimeWithoutItsTimesLetsInitFinish() throws Exception {
        serve("{\"downtime\":{\"start_time\":\"\",\"end_time\":\"\",\"content\":\"维护\"}}");
        // login() has to get through init, which shows that a downtime with empty start and end
        // times does not hold init back.
        login();
        // a notice without content keeps the dialog's text
        CommonDialog dialog = (CommonDialog) CommonDialog.createDialog(game, null, "公告", null, null, null, SdkFlag.KKK, null);
        assertEquals("", dialog.contentView.getText().toString());
    }

    /** The device's geocoder, answering what the test sets. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        /**
         * Static so the test can set it before the geocoder is built; it stays set across tests
         * until reset, as the test below does.
         */
        static List<Address> found;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Returned as is, null included, so the test controls both outcomes.
            return found;
        }
    }

    @Test
    @Config(shadows = Geocoding.class)
    public void deviceInfoAnswersWhatTheDeviceLacks() throws Exception {
        Address province = new Address(Locale.CHINA);
        province.setAdminArea("浙江省");
        province.setAddressLine(0, "中国浙江省");
        Geocoding.found = Collections.singletonList(province);
        // The first element of the result is the address's admin area.
        assertEquals("浙江省", DeviceInfo.getAddressFromLocation(game, 30, 120)[0]);
        Geocoding.found = null;
        // A null geocoder answer gives a null result rather than an exception.
        assertNull(DeviceInfo.getAddressFromLocation(game, 30, 120));
        // Wi-Fi on but not connected
        assertNotEquals("0.0.0.0", DeviceInfo.getIpAddress(game));
        // Drops the app's metadata bundle; isDebugMode must then answer false instead of failing.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData = null;
        assertFalse(DeviceInfo.isDebugMode(game));
    }

    /**
     * Creates, listens, starts and waits until state 4 is recorded; it does not clear states, so
     * callers do that before reusing the list.
     */
    private FileDownloader download(String url, File file) throws Exception {
        final FileDownloader downloader = new FileDownloader(game, url, file, 1);
        downloader.setListener(listener());
        downloader.start();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return states.contains(4);
            }
        });
        return downloader;
    }

    /**
     * Only state changes are kept; progress callbacks are ignored, so progress is checked through
     * getProgress instead.
     */
    private DownloadListener listener() {
        return new DownloadListener() {
            public void onProgress(FileDownloader downloader, long size) {
            }

            public void onStateChanged(FileDownloader downloader, int state) {
                states.add(state);
            }
        };
    }
}
