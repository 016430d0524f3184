/*
 * Walks the publish flow end to end: tax figures for a spec and price, the server-time sync, a
 * multipart invoice upload, then saving a new post and updating it. The uploaded URL and the post
 * id read from the owner's list feed the later steps, so these steps must run in this order within
 * one test.
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.bean.CommonResultEntity;
import com.calbedor.plugin.host.PluginHost;
import com.calbedor.plugin.price.entity.ImageResultEntity;
import com.calbedor.plugin.price.entity.OwnersPricesDetailResultEntity;
import com.calbedor.plugin.price.entity.PricePublishEntity;
import com.calbedor.plugin.price.entity.PriceResultEntity;
import com.calbedor.plugin.price.entity.TaxEntity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The publish page's family: tax figures, server time, invoice upload (multipart), save and update. */
public class PublishPriceServantTest extends NetTestBase {

    private int publish(PricePublishEntity entity, boolean update) throws Exception {
        Rec<CommonResultEntity> rec = new Rec<CommonResultEntity>();
        new PublishPriceServant(entity, update).excutePublishPrice(rec);
        return rec.one().getReturnCode();
    }

    @Test
    public void uploadSaveAndUpdate() throws Exception {
        Rec<TaxEntity> tax = new Rec<TaxEntity>();
        // Spec 2201 at price "40" bought on 2017-06-01 gives a purchase tax of "34188" and a use
        // tax of "480", both as strings.
        new GetTaxServant().getRequestParams(2201, "40", "2017-06-01", tax);
        assertEquals("34188", tax.one().getPurchaseTax());
        // Reads the same delivery directly, since one() has already checked that there is exactly
        // one.
        assertEquals("480", tax.data.get(0).getUseTax());

        // Seeds the stored value with 999 so the check below proves that getServerTime overwrote
        // it.
        SpHelper.commitClubSubTimeStamp(999L);
        new GetServerTimeServant().getServerTime();
        PluginHost.settle();
        // After the sync against the local server, the stored value lies within 5 of zero.
        assertTrue(Math.abs(SpHelper.getClubSubTimeStamp(999L)) < 5);

        signIn(1002);
        File image = File.createTempFile("invoice", ".jpg");
        // A few bytes are enough, because the upload only sends them as the part body with the
        // given content type.
        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        Rec<ImageResultEntity> upload = new Rec<ImageResultEntity>();
        new UploadInvoiceServant().uploadImages(image, "image/jpeg", upload);
        String url = upload.one().getImageUrl();
        assertTrue(url, url.contains("/invoice/"));

        PricePublishEntity entity = new PricePublishEntity(18, 2203, "40.5", "2018-06-01", 110000, 110100, 103, 1);
        entity.setBrandId(33);
        entity.setPurchasetax("34914");
        entity.setInsurer("8000");
        entity.setUsetax("480");
        entity.setTrafficinsurance("950");
        entity.setLicensefee("500");
        entity.setOthers("[]");
        // The sales pack holds a space and an '&', and the detail read-back asserts the same
        // string, so both must survive the request encoding.
        entity.setSalespack("送保养 两次&贴膜");
        entity.setFeelcontent("很满意");
        entity.setInvoicePath(url);
        // A return code of 0 means the post was saved.
        assertEquals(0, publish(entity, false));

        Rec<PriceResultEntity> mine = new Rec<PriceResultEntity>();
        new OwnerPriceServant().getPriceList(mine);
        // Index 0 is taken as the post just saved, which is confirmed by its spec 2203.
        PriceResultEntity.PriceEntity newest = mine.one().getPriceEntities().get(0);
        assertEquals(2203, newest.getSpecId());

        // Setting the post id and passing update=true edits that post instead of adding a new one.
        entity.setPriceId(newest.getCarpriceid());
        entity.setNakedprice("39.9");
        assertEquals(0, publish(entity, true));
        Rec<OwnersPricesDetailResultEntity> detail = new Rec<OwnersPricesDetailResultEntity>();
        new OwnersPricesDetailServant().getRequestParams(newest.getCarpriceid(), "110100", 18, 2203, detail);
        OwnersPricesDetailResultEntity d = detail.one();
        // The new price "39.9" comes back with two decimals as "39.90", while the sales pack,
        // invoice URL and invoice flag are kept.
        assertEquals("39.90", d.getPricemessage().getNakedprice());
        assertEquals("送保养 两次&贴膜", d.getCopa());
        assertEquals(url, d.getInvoicurl());
        assertEquals(1, d.getHaveinvoice());
    }
}
