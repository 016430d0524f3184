/*
 * Checks the price-post list for series 18 across paging, a spec filter, a city-and-invoice filter
 * and several sort orders, then the spec groups for the same series. list() fixes the page size at
 * 20, passes empty strings for the two text arguments, and returns the single network delivery.
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.plugin.price.entity.OwnersPricesGroupSpecEntity;
import com.calbedor.plugin.price.entity.OwnersPricesResultEntity;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The list screen's family: price posts by series and spec, and spec groups. */
public class OwnersPricesServantTest extends NetTestBase {

    private OwnersPricesResultEntity list(int seriesId, int specId, int city, int order, int invoice, int page) throws Exception {
        Rec<OwnersPricesResultEntity> rec = new Rec<OwnersPricesResultEntity>();
        new OwnersPricesServant().getRequestParams(seriesId, "", specId, "", city, order, invoice, page, 20, rec);
        return rec.one();
    }

    @Test
    public void seriesPagesSpecAveragesAndGroups() throws Exception {
        // Page 1 of series 18 is full at 20 with isloadmore 1. Page 2 holds the remaining 2,
        // giving 22 posts in all, and its isloadmore is 0.
        OwnersPricesResultEntity first = list(18, 0, 0, 1, 0, 1);
        assertEquals(20, first.getList().size());
        assertEquals(1, first.getIsloadmore());
        // Order 1 sorts by bought date, newest first, so the first date string is not earlier than
        // the twentieth.
        assertTrue(first.getList().get(0).getBoughtDate().compareTo(first.getList().get(19).getBoughtDate()) >= 0);
        OwnersPricesResultEntity second = list(18, 0, 0, 1, 0, 2);
        assertEquals(2, second.getList().size());
        assertEquals(0, second.getIsloadmore());

        OwnersPricesResultEntity spec = list(18, 2201, 0, 4, 0, 1);
        // Order 4 with spec 2201 covers 8 posts, and the chart buckets must add up to that same 8.
        assertEquals(8, spec.getAveragenum());
        assertEquals("42.79", spec.getSpecprice());
        int charted = 0;
        for (int j = 0; j < spec.getChartprice().size(); j++) {
            charted += spec.getChartprice().get(j).getPricenum();
        }
        assertEquals(8, charted);
        // Prices are compared as numbers because string order would misplace "9.5" after "10".
        assertTrue(Double.parseDouble(spec.getList().get(0).getNakedPrice()) <= Double.parseDouble(spec.getList().get(7).getNakedPrice()));

        // City 110100 with invoice flag 1 must return only invoiced posts whose bought address
        // contains that city's name.
        OwnersPricesResultEntity beijingInvoiced = list(18, 0, 110100, 1, 1, 1);
        for (int j = 0; j < beijingInvoiced.getList().size(); j++) {
            assertEquals(1, beijingInvoiced.getList().get(j).getHaveinvoice());
            assertTrue(beijingInvoiced.getList().get(j).getBoughtAddress().contains("北京"));
        }

        Rec<ArrayList<OwnersPricesGroupSpecEntity>> groups = new Rec<ArrayList<OwnersPricesGroupSpecEntity>>();
        new OwnersPricesGroupSpecServant().getRequestParams(18, 0, groups);
        ArrayList<OwnersPricesGroupSpecEntity> g = groups.one();
        // The first group is named 2018款, and the second group holds 2 specs, the first with 8
        // owners.
        assertEquals("2018款", g.get(0).getGroupname());
        assertEquals(2, g.get(1).getSpeclist().size());
        assertEquals(8, g.get(1).getSpeclist().get(0).getOwnercount());
    }
}
