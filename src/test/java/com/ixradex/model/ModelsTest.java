/*
 * Checks values the view models compute from stored fields: phone strings split and joined, the
 * open time split at '#', picture lists typed by the setter that filled them, map data copied into
 * address and coordinates, a route's two ends, and the GIS point taken from the last location fix.
 * Only the last test waits on asynchronous work, LBSHelper's single locate.
 */
package com.ixradex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.baidu.mapapi.model.LatLng;
import com.ixradex.AppTestBase;
import com.ixradex.component.ExiuBitmap;
import com.ixradex.component.mapview.BaiDuData;
import com.ixradex.model.acrstore.AcrStoreViewModel;
import com.ixradex.model.base.BaseRouteViewModel;
import com.ixradex.model.base.GeoLocationViewModel;
import com.ixradex.model.base.GisPoint;
import com.ixradex.model.base.PicStorage;
import com.ixradex.model.enums.EnumUploadPicType;
import com.ixradex.model.store.StoreViewModel;
import com.ixradex.util.LBSHelper;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The models' computed values. */
public class ModelsTest extends AppTestBase {

    @Test
    public void phonesJoinSplitAndShow() {
        // A new store has no phones, so Telphone gives an empty string rather than null.
        StoreViewModel s = new StoreViewModel();
        assertEquals("", s.Telphone());
        // Spaces are trimmed and empty segments dropped; only three landlines are kept, so the
        // fourth is lost when the string is joined again.
        s.setContactTel(" 0871-1 ;;0871-2; 0871-3;0871-4");
        assertEquals("0871-1", s.getContactTel1());
        assertEquals("0871-3", s.getContactTel3());
        assertEquals("0871-1;0871-2;0871-3", s.getContactTel());
        assertEquals("0871-1", s.Telphone()); // no mobile: the first landline
        // A mobile set only in slot 2 becomes the whole mobile string, and any mobile outranks
        // landlines in Telphone.
        s.setContactMobile2("139");
        assertEquals("139", s.getContactMobile());
        assertEquals("139", s.Telphone()); // a mobile comes first
        // The phone list puts landlines first, then mobiles.
        assertEquals(Arrays.asList("0871-1", "0871-2", "0871-3", "139"), s.getPhoneList());
        // An empty string clears the landline slots to null, leaving only the mobile.
        s.setContactTel("");
        assertNull(s.getContactTel1());
        assertEquals(Collections.singletonList("139"), s.getPhoneList());

        AcrStoreViewModel a = new AcrStoreViewModel();
        // The acr store splits the mobile string too: slot 2 is the second segment, and the first
        // mobile wins in Telphone.
        a.setContactMobile("138;137");
        a.setContactTel("0871-9");
        assertEquals("138;137", a.getContactMobile());
        assertEquals("137", a.getContactMobile2());
        assertEquals("138", a.Telphone());
    }

    @Test
    public void openTimeSplitsAtHash() {
        AcrStoreViewModel a = new AcrStoreViewModel();
        // With no open time both halves read as empty strings.
        assertEquals("", a.getOpenStartTime());
        a.setOpenTime("08:30:00#18:00:00");
        assertEquals("08:30:00", a.getOpenStartTime());
        assertEquals("18:00:00", a.getOpenEndTime());
        // Without '#' the end time reads empty.
        a.setOpenTime("08:30:00");
        assertEquals("", a.getOpenEndTime());
    }

    @Test
    public void controlValuesFillTheStoresPicturesAndPlace() {
        PicStorage p = new PicStorage();
        StoreViewModel s = new StoreViewModel();
        // The control setter stores the list and tags each picture with the store type; the
        // control getter returns the same list object.
        s.setStorePicsForCtrl(Collections.<ExiuBitmap>singletonList(p));
        assertEquals(Collections.singletonList(p), s.getStorePics());
        assertSame(s.getStorePics(), s.getStorePicsForCtrl());
        assertEquals(EnumUploadPicType.Store, p.getType());
        // The licence setter retags the same picture object, so the type follows the last setter
        // used.
        s.setBusinessLicencesForCtrl(Collections.<ExiuBitmap>singletonList(p));
        assertEquals(EnumUploadPicType.StoreAuthen, s.getBusinessLicencesPicPath().get(0).getType());
        // Null gives an empty list, not null.
        s.setStorePicsForCtrl(null);
        assertEquals(0, s.getStorePics().size());

        AcrStoreViewModel a = new AcrStoreViewModel();
        // The acr store uses its own picture types for the same control values.
        a.setStorePicsForCtrl(Collections.<ExiuBitmap>singletonList(p));
        assertEquals(EnumUploadPicType.AutoParts_Store, a.getStorePics().get(0).getType());
        a.setOwnerIdentityForCtrl(Collections.<ExiuBitmap>singletonList(p));
        assertEquals(EnumUploadPicType.AutoParts_StoreAuthen, a.getOwnerIdentityPicPath().get(0).getType());

        // The map data's first string becomes the address, and the LatLng supplies latitude and
        // longitude.
        s.setBaiDuDataCtrl(new BaiDuData("五华区1号", "云南省", "昆明市", new LatLng(25.1, 102.7)));
        assertEquals("五华区1号", s.getAddress());
        assertEquals(25.1, s.getLatitude(), 0);
        assertEquals(102.7, s.getLongitude(), 0);
        a.setBaiDuDataCtrl(new BaiDuData("官渡区2号", "云南省", "昆明市", new LatLng(24.9, 102.8)));
        assertEquals("官渡区2号", a.getAddress());
        assertEquals(102.8, a.getLongitude(), 0);
    }

    @Test
    public void routeIsTheModelsTwoEnds() {
        BaseRouteViewModel m = new BaseRouteViewModel();
        // The route's ends are the model's from and to objects, so a change through one is seen
        // through the other.
        BaseRouteViewModel.Route r = m.getRoute();
        r.fromAddress.setAddress("");
        assertEquals("", m.getFrom().getAddress());
        assertSame(m.getTo(), r.toAddress);
        BaseRouteViewModel.Route other = new BaseRouteViewModel.Route();
        other.fromAddress = new GeoLocationViewModel();
        other.toAddress = new GeoLocationViewModel();
        // setRoute replaces both ends with the new route's objects.
        m.setRoute(other);
        assertSame(other.fromAddress, m.getFrom());
        assertSame(other.toAddress, m.getTo());
    }

    @Test
    public void gisPointIsTheLastLocation() {
        // Starts one location fix with no callback; waitFor polls until ToGisPoint shows latitude
        // 25.04, and longitude 102.71 is expected with it.
        LBSHelper.getInstance().startOnceLocate(null);
        waitFor(() -> GisPoint.ToGisPoint().getLat() == 25.04);
        assertEquals(102.71, GisPoint.ToGisPoint().getLng(), 0);
    }
}
