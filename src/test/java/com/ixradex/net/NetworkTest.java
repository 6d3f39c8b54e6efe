/*
 * Exercises IExiuNetWork against the test server from AppTestBase: login, a paged message query,
 * an update followed by a read, and a picture upload then download. Each call gets an Answer
 * callback, and await polls until either callback has fired, so the tests can read results in
 * plain sequence. Server tables are read directly to compare answers with stored rows.
 */
package com.ixradex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.ixradex.AppTestBase;
import com.ixradex.CarOwnerApplication;
import com.ixradex.component.ErrorInfo;
import com.ixradex.component.ExiuCallBack;
import com.ixradex.component.Page;
import com.ixradex.component.imagedecoder.ImageDecodingInfo;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.ixradex.model.account.GetUserRequest;
import com.ixradex.model.account.GetUserResponse;
import com.ixradex.model.account.LoginRequest;
import com.ixradex.model.account.LoginResponse;
import com.ixradex.model.account.UpdateUserRequest;
import com.ixradex.model.base.PicStorage;
import com.ixradex.model.enums.EnumMsgRoleType;
import com.ixradex.model.systemmsg.SystemMsgViewModel;
import com.ixradex.net.netutils.ClientCommonInfo;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** The network layer against the stand-in server. */
@Config(application = CarOwnerApplication.class)
public class NetworkTest extends AppTestBase {

    /**
     * One network instance from the factory serves every test in this class.
     */
    private final IExiuNetWork net = ExiuNetWorkFactory.getInstance();

    /** Holds what the call answered; a failure also takes the default path (a toast). */
    static class Answer<T> extends ExiuCallBack<T> {
        /**
         * result stays null on failure and error stays null on success.
         */
        T result;
        ErrorInfo error;
        /**
         * Set last in each callback, so await returns only after result or error is stored.
         */
        boolean done;

        @Override
        public void onSuccess(T t) {
            result = t;
            done = true;
        }

        @Override
        public void onFailure(ErrorInfo errorInfo) {
            // The base handler runs first; it is what shows the error toast checked in the login
            // test.
            super.onFailure(errorInfo);
            error = errorInfo;
            done = true;
        }

        Answer<T> await() {
            waitFor(() -> done);
            return this;
        }
    }

    @Test
    public void loginChecksThePasswordAndAnswersTheStoredUser() {
        LoginRequest request = new LoginRequest();
        request.setUserName("13800000002");
        request.setPassword("store123");
        Answer<LoginResponse> ok = new Answer<>();
        net.login(request, ok);
        LoginResponse r = ok.await().result;
        // Row 1 of the users table is the account logged in with; its id and real name must come
        // back unchanged.
        JsonObject stored = server.table("users").get(1).getAsJsonObject();
        assertEquals(stored.get("userId").getAsInt(), r.getUser().getUserId());
        assertEquals(stored.get("realName").getAsString(), r.getUser().getRealName());
        // The login answer also carries the user's store.
        assertEquals(1, r.getStore().getStoreId());

        // A password one character off fails: no result, the server's message in the error, and
        // the same text as a toast.
        request.setPassword("store124");
        Answer<LoginResponse> wrong = new Answer<>();
        net.login(request, wrong);
        assertNull(wrong.await().result);
        assertEquals("用户名或密码错误", wrong.error.getMessage());
        assertEquals("用户名或密码错误", toast());
    }

    private Page<SystemMsgViewModel> messages(int pageNo) {
        Answer<Page<SystemMsgViewModel>> a = new Answer<>();
        // Page(pageNo, 2) asks for that page at two messages each, as the assertions below show.
        net.querySystemMsg(new Page(pageNo, 2), EnumMsgRoleType.Carowner, a);
        return a.await().result;
    }

    private static String ids(Page<SystemMsgViewModel> page) {
        StringBuilder s = new StringBuilder();
        // Ids are joined with a trailing space, so a page with ids 1 and 2 reads "1 2 ".
        for (SystemMsgViewModel m : page.getDataList()) s.append(m.getId()).append(' ');
        return s.toString();
    }

    @Test // the current user's messages, newest first, two a page
    public void pagedQueryAnswersThePagesOfTheCurrentUser() {
        // The query is scoped by the current user id, which is process-wide, so finally resets it
        // for the other tests.
        try {
            ClientCommonInfo.getInstance().setCurrentUserId(1);
            Page<SystemMsgViewModel> first = messages(1);
            // User 1 has three messages: page 1 holds 1 and 2, page 2 holds 3, and page 3 has a
            // null list rather than an empty one.
            assertEquals(3, first.getTotalCount());
            assertEquals("1 2 ", ids(first));
            assertEquals("3 ", ids(messages(2)));
            assertNull(messages(3).getDataList());
            ClientCommonInfo.getInstance().setCurrentUserId(2);
            // User 2 has no messages.
            assertEquals(0, messages(1).getTotalCount());
        } finally {
            ClientCommonInfo.getInstance().setCurrentUserId(0);
        }
    }

    @Test
    public void anUpdateIsSeenByTheNextQuery() {
        GetUserRequest get = new GetUserRequest();
        get.setUserId(1);
        Answer<GetUserResponse> before = new Answer<>();
        net.accountGet(get, before);
        UpdateUserRequest update = new UpdateUserRequest();
        // The fetched user is edited and sent back whole.
        update.setUser(before.await().result.getUser());
        update.getUser().setRealName("张新");
        Answer<Object> updated = new Answer<>();
        net.accountUpdate(update, updated);
        // A null error means the update went through; the next read must show the new name.
        assertNull(updated.await().error);
        Answer<GetUserResponse> after = new Answer<>();
        net.accountGet(get, after);
        assertEquals("张新", after.await().result.getUser().getRealName());
    }

    @Test
    public void aPictureUploadsAndComesBackAsABitmap() throws Exception {
        File file = File.createTempFile("pic", ".png");
        // A 3 by 2 PNG, with width and height unequal so a swapped decode would show.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", file);
        PicStorage picture = new PicStorage();
        picture.setLocalPath(file.getAbsolutePath());
        Answer<String> url = new Answer<>();
        net.uploadPicStorage(picture, url);
        // The returned URL points under the server's files path.
        assertTrue(url.await().result.startsWith(server.url() + "/files/"));

        Answer<Bitmap> bitmap = new Answer<>();
        // Downloads what was uploaded; getting 3 by 2 back shows the same image returned.
        net.getBitmap(new ImageDecodingInfo(url.result, null, ViewScaleType.CROP), bitmap);
        assertEquals(Arrays.asList(3, 2), Arrays.asList(bitmap.await().result.getWidth(), bitmap.result.getHeight()));
        file.delete();
    }
}
