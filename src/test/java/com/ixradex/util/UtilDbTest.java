/*
 * Tests the local data layer: WelcomeFragment's copy of the bundled database and its later syncs,
 * DataBaseParser's save-or-update of server data, DBHelper's filtered queries, SPHelper's scoping
 * of preferences by user, and BaseCrashHandler's log file and upload. The steps share the
 * 'datatime' preference, read by since(), whose time moves forward as data arrives. The server's
 * cacheData row is what each sync reads, so tests edit it before starting the app.
 */
package com.ixradex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixradex.AppTestBase;
import com.ixradex.CarOwnerApplication;
import com.ixradex.MerApplication;
import com.ixradex.database.DBHelper;
import com.ixradex.database.DBResult;
import com.ixradex.database.DataBaseParser;
import com.ixradex.database.DataTime;
import com.ixradex.database.table.AcrMarket;
import com.ixradex.database.table.AcrProductCategory;
import com.ixradex.database.table.CarCode;
import com.ixradex.database.table.Enums;
import com.ixradex.database.table.ProductCategory;
import com.ixradex.fragment.account.AccountLoginFragment;
import com.ixradex.fragment.mer.MerMainFragment;
import com.ixradex.net.netutils.GsonHelper;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** WelcomeFragment's database steps, the local queries, preference scoping and the crash log. */
@Config(application = MerApplication.class)
public class UtilDbTest extends AppTestBase {

    /**
     * The 'datatime' preference holds a JSON DataTime; getCurrentTime gives its time string.
     */
    private static String since() {
        return GsonHelper.fromJson(SPHelper.getInstance().getString("datatime", null), DataTime.class).getCurrentTime();
    }

    /**
     * Maps rows of the four table types to their names; a row of any other type fails the final
     * cast.
     */
    private static List<String> names(List<?> rows) {
        List<String> names = new ArrayList<>();
        for (Object r : rows) {
            names.add(r instanceof CarCode ? ((CarCode) r).getName() : r instanceof AcrMarket ? ((AcrMarket) r).getName()
                    : r instanceof ProductCategory ? ((ProductCategory) r).getName() : ((AcrProductCategory) r).getName());
        }
        return names;
    }

    /**
     * Parses loosely written JSON and appends it to the named array of the first cacheData row, so
     * the app sees it at its next sync; the row is returned for later edits.
     */
    private JsonObject cacheRow(String table, String json) {
        JsonObject row = GsonHelper.getGson().fromJson(json, JsonObject.class);
        server.table("cacheData").get(0).getAsJsonObject().getAsJsonArray(table).add(row);
        return row;
    }

    @Test // copy once per version, then only the changes since the saved time, each updating its row
    public void welcomeCopiesTheDatabaseAndKeepsItCurrent() throws Exception {
        // Junk is written at the database path first; the queries below work only because the
        // bundled database replaces the file.
        File db = RuntimeEnvironment.getApplication().getDatabasePath("exiu.db");
        db.getParentFile().mkdirs();
        Files.write(db.toPath(), "not a database".getBytes());
        // This area row exists only on the server, so finding it locally shows the sync ran after
        // the copy.
        cacheRow("areas", "{code: '530112', fullName: '西山区', parentCode: '530100', updateTime: '2016-03-01 00:00:00'}");
        startApp();
        waitFor(() -> DBHelper.queryAreaByFullName("西山区") != null);
        // The copy records database version 3 in preferences, and the saved time becomes that of
        // the newest row received.
        assertEquals(3, SPHelper.getInstance().getInt("DatabaseVersion", 0));
        assertEquals("2016-03-01 00:00:00", since());
        assertEquals("530102", DBHelper.queryAreaByFullName("五华区").getCode());
        // Car codes come from the bundled copy, in this order.
        assertEquals(names(DBHelper.queryCarCodes()).toString(), "[大众, 丰田]");

        // Renaming the first car code and moving its update time forward makes it a change the
        // next start must fetch.
        JsonObject dz = server.table("cacheData").get(0).getAsJsonObject().getAsJsonArray("carCodes").get(0).getAsJsonObject();
        dz.addProperty("name", "一汽大众");
        dz.addProperty("updateTime", "2016-04-01 00:00:00");
        startApp();
        // The saved time advances to the changed row's time once the sync is done.
        waitFor(() -> "2016-04-01 00:00:00".equals(since()));
        // The changed row is updated in place rather than added as a second row.
        assertEquals(names(DBHelper.queryCarCodes()).toString(), "[一汽大众, 丰田]");
        assertEquals("530112", DBHelper.queryAreaByFullName("西山区").getCode()); // kept: no second copy
    }

    @Test // each query keeps only its rows, in its order; the parser saves or updates by key
    @Config(application = CarOwnerApplication.class)
    public void queriesFilterWhatTheParserSaved() {
        // Unquoted keys and single-quoted strings are parsed by GsonHelper as they stand.
        String json = "{currentTime: '2016-05-01 00:00:00',"
                + " carCodes: [{code: 'FT', name: '丰田', codeFirstLetter: 'F'}, {code: 'AD', name: '奥迪', codeFirstLetter: 'A'},"
                + "  {code: 'AD01', name: 'A4', codeFirstLetter: 'A', parentCode: 'AD'}, {code: 'BM', name: '宝马', codeFirstLetter: 'B'}],"
                + " areas: [{code: '530100', fullName: '昆明市'}],"
                + " acrMarkets: [{acrMarketId: 2, name: '乙', areaCode: '530111'}, {acrMarketId: 1, name: '甲', areaCode: '530111'},"
                + "  {acrMarketId: 3, name: '丙', areaCode: '530102'}],"
                + " acrProductCategories: [{code: 20, name: '底盘', level: 1, photo: [{picPath: 'p/20.png'}]},"
                + "  {code: 10, name: '发动机', level: 1}, {code: 1001, name: '火花塞', level: 2}, {code: 2001, name: '刹车片', level: 2}],"
                + " productCategories: [{productCategoryID: 3, name: '脚垫', productType: 'CarProduct'},"
                + "  {productCategoryID: 1, name: '保养', productType: 'Service'},"
                + "  {productCategoryID: 11, name: '换油', parentId: 1, productType: 'Service', iconUrl: [{picPath: 'p/11.png'}]}],"
                + " enums: [{type: 'Skill', name: '电路'}, {type: 'TechGrade', name: '电路'}]}";
        // Parsing the same data twice with one name changed checks that rows are matched by key:
        // no duplicates, and the name is updated.
        DataBaseParser.parseData(GsonHelper.fromJson(json, DBResult.class));
        DataBaseParser.parseData(GsonHelper.fromJson(json.replace("'丰田'", "'丰田汽车'"), DBResult.class));

        // Only top-level brands, sorted by first letter A, B, F; A4 has a parent and is left out.
        assertEquals("[奥迪, 宝马, 丰田汽车]", names(DBHelper.queryCarCodes()).toString());
        // The selected brands are a ';' list of names; A4 is a child, so only the two top-level
        // brands match, again in letter order.
        assertEquals("[奥迪, 丰田汽车]", names(DBHelper.queryCarCodesBySltSpecialBrands("丰田汽车;奥迪;A4")).toString());
        assertEquals("530100", DBHelper.queryAreaByFullName("昆明市").getCode());
        assertNull(DBHelper.queryAreaByFullName("大理市"));
        // Markets of one area, ordered by id, 1 before 2; market 3 belongs to another area.
        assertEquals("[甲, 乙]", names(DBHelper.queryAcrMarketsByAreaCode("530111")).toString());
        // Level-1 categories in code order, 10 before 20.
        assertEquals("[发动机, 底盘]", names(DBHelper.queryAcrProductCategories()).toString());
        // Level 2 with 10 as the second argument yields only 1001, not 2001.
        assertEquals("[火花塞]", names(DBHelper.queryAcrProductCategories(2, 10)).toString());
        // The first photo entry's path becomes the category's photo URL.
        assertEquals("p/20.png", DBHelper.queryAcrProductCategories().get(1).getPhotoUrl());
        // Service and car-product categories are split by productType, and only top-level ones
        // appear, so the child with parentId 1 is left out.
        assertEquals("[保养]", names(DBHelper.queryServiceProductCategories()).toString());
        assertEquals("[脚垫]", names(DBHelper.queryCarProductCategories()).toString());
        // Children of parent 1, with the first iconUrl entry as the icon.
        assertEquals("[换油]", names(DBHelper.queryProductCategories(1)).toString());
        assertEquals("p/11.png", DBHelper.queryProductCategories(1).get(0).getIcon());
        // Both enum rows are kept: the same name under two types counts as two rows.
        assertEquals(2, DataSupport.findAll(Enums.class).size());
        // Parsing also saves the data's currentTime as the sync time.
        assertEquals("2016-05-01 00:00:00", since());
    }

    @Test // global, per-user and the current user's store are apart; nobody logged in gives none
    public void preferencesAreScopedByUser() {
        startApp();
        waitForScreen(AccountLoginFragment.class);
        // Before login there is no current user, so the individual store is null.
        assertNull(SPHelper.getIndividualInstance());
        login("13800000002", "store123");
        waitForScreen(MerMainFragment.class);
        // The password is saved in the logged-in user's own store, reached either as the
        // individual instance or by user name, and not in the global store or another user's.
        assertEquals("store123", SPHelper.getIndividualInstance().getString("Password", null));
        assertEquals("store123", SPHelper.getInstance("13800000002").getString("Password", null));
        assertNull(SPHelper.getInstance().getString("Password", null));
        assertNull(SPHelper.getInstance("13800000006").getString("Password", null));
        // The individual store follows the CURRENTUSERNAME entry of the global store: pointing it
        // at another user gives that user's empty store.
        SPHelper.getInstance().putString("CURRENTUSERNAME", "13800000006");
        assertNull(SPHelper.getIndividualInstance().getString("Password", null));
    }

    @Test // a crash is written to exiulog, handed on, and uploaded at the next start
    public void crashLogIsWrittenHandedOnAndUploaded() throws Exception {
        // The process-wide handler is saved and restored in finally so the recording handler
        // cannot stay installed for later tests.
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handed = {null};
        try {
            // A recording handler is installed before init, so init wraps it and the crash can be
            // seen being handed on.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> handed[0] = e);
            BaseCrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
            RuntimeException boom = new RuntimeException("boom");
            // Calls the installed handler directly rather than crashing a thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
            assertSame(boom, handed[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        // Exactly one log file is written to the exiulog folder on external storage, holding the
        // exception's text.
        File[] logs = new File(Environment.getExternalStorageDirectory(), "exiulog").listFiles();
        assertEquals(1, logs.length);
        assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("java.lang.RuntimeException: boom"));
        // The next start uploads the log, whose content then appears in the server's logs table.
        startApp();
        JsonArray uploaded = server.table("logs");
        waitFor(() -> uploaded.size() == 1);
        assertTrue(uploaded.get(0).getAsJsonObject().get("content").getAsString().contains("java.lang.RuntimeException: boom"));
    }
}
