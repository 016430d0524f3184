/*
 * Exercises the signed-in user's requests: the own post list, the may-publish check and the
 * private-letter authority post. It switches users with signIn to compare their answers. check()
 * runs one may-publish request and returns its single network delivery.
 */
package com.calbedor.plugin.price.servant;

import com.calbedor.mainlib.business.cardbox.nonoperate.bean.Result;
import com.calbedor.plugin.price.entity.CheckPublishPriceResultEntity;
import com.calbedor.plugin.price.entity.PriceResultEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The signed-in user's family: own posts, may-publish check, private-letter authority. */
public class OwnerPriceServantTest extends NetTestBase {

    private CheckPublishPriceResultEntity check() throws Exception {
        Rec<CheckPublishPriceResultEntity> rec = new Rec<CheckPublishPriceResultEntity>();
        new OwnerCheckPublishPriceServant().getIspublishCarPrice(rec);
        return rec.one();
    }

    @Test
    public void ownPostsAndMayPublish() throws Exception {
        signIn(1001);
        Rec<PriceResultEntity> posts = new Rec<PriceResultEntity>();
        new OwnerPriceServant().getPriceList(posts);
        PriceResultEntity mine = posts.one();
        assertEquals(0, mine.getReturncode());
        assertEquals(9, mine.getPriceEntities().size());
        // User 1001 may publish, giving 1, while user 1004, checked later in the same test, gets
        // 0.
        assertEquals(1, check().getIscanpublishprice());

        Rec<Result> letter = new Rec<Result>();
        new PrivateLetterAuthorityServant().postAuthority(1, letter);
        assertEquals(0, letter.one().returncode);

        // Changing the property is enough for the next request to go out as a different user, with
        // no other reset needed.
        signIn(1004);
        assertEquals(0, check().getIscanpublishprice());
    }

    @Test
    public void checkerRefusesWhenSignedOut() throws Exception {
        Rec<CheckPublishPriceResultEntity> rec = new Rec<CheckPublishPriceResultEntity>();
        new OwnerCheckPublishPriceServant().getIspublishCarPrice(rec);
        // With nobody signed in, the check fails with errorcode 2010 instead of delivering data.
        assertEquals(2010, rec.failure().errorcode);
    }
}
