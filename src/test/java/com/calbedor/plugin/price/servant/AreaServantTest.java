/*
 * Drives province and dealer requests through SaleRequestManager and DealersServant. It checks
 * that the province reply both reaches the listener and fills CityHelper's city lookup.
 * provinces() issues a ReadCacheAndNet request and waits with PluginHost.settle, so a second call
 * in the same test finds the cache that the first call filled.
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.net.core.AHBaseServant;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.plugin.host.PluginHost;
import com.calbedor.plugin.price.entity.CityEntity;
import com.calbedor.plugin.price.entity.DealerEntity;
import com.calbedor.plugin.price.entity.ProvinceEntity;
import com.calbedor.plugin.price.util.CityHelper;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The pickers' family: provinces (cached under "Area", read by CityHelper) and dealers by city. */
public class AreaServantTest extends NetTestBase {

    private Rec<List<ProvinceEntity>> provinces() throws Exception {
        Rec<List<ProvinceEntity>> rec = new Rec<List<ProvinceEntity>>();
        SaleRequestManager.getInstance().getProvinceList(null, AHBaseServant.ReadCachePolicy.ReadCacheAndNet, true, rec);
        PluginHost.settle();
        return rec;
    }

    @Test
    public void provincesAndDealers() throws Exception {
        // Before any province request CityHelper finds nothing, which proves that the later lookup
        // is filled by the request itself.
        assertNull(CityHelper.getCityId("广州市"));
        Rec<List<ProvinceEntity>> first = provinces();
        // On the first call the cache is empty, so only the network delivers.
        assertEquals(Arrays.asList(EDataFrom.FromNet), first.from);
        assertEquals(4, first.data.get(0).size());
        assertEquals("石家庄", first.data.get(0).get(1).getCityList().get(0).getName());
        CityEntity guangzhou = CityHelper.getCityId("广州市");
        assertEquals("440100", guangzhou.getId());
        assertEquals("440000", guangzhou.getProvinceId());

        Rec<List<DealerEntity>> dealers = new Rec<List<DealerEntity>>();
        new DealersServant("110100", "2201").getDealers(dealers);
        List<DealerEntity> list = dealers.one();
        // Dealers for city 110100 and spec 2201 come back as two entries, the first with id 101.
        assertEquals(2, list.size());
        assertEquals(101, list.get(0).getId());
    }

    @Test
    public void cacheIsReadBeforeTheNetwork() throws Exception {
        provinces();
        Rec<List<ProvinceEntity>> second = provinces();
        // With the cache filled, one request delivers the cached copy first and then the network
        // copy, while starts shows that onStart ran only once.
        assertEquals(Arrays.asList(EDataFrom.FromCache, EDataFrom.FromNet), second.from);
        assertEquals(4, second.data.get(0).size());
        assertEquals(1, second.starts);
    }
}
