package com.syneren.physicalinventory;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * CheckManageFragment binds its clicks by number (@OnClick with literal ids) and dispatches them by
 * R.id name in a switch: both must name the same views.
 */
public class ResourceIdsTest {

    @Test
    public void checkManageClickIdsKeepTheirNumbers() {
        assertEquals(2131296412, R.id.btnCreateCheckOrder);
        assertEquals(2131296444, R.id.btnMenu);
        assertEquals(2131296926, R.id.imgFilter);
        assertEquals(2131297925, R.id.tvEndCreateTime);
        assertEquals(2131298111, R.id.tvRepertoryName);
        assertEquals(2131298152, R.id.tvStartCreateTime);
    }
}
