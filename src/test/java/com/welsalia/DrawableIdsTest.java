/*
 * Checks three drawable-ID tables in two ways: by switching on their constants, and by reading
 * their fields through reflection. The switch helpers only compile if each field is a compile-time
 * constant, and the three lookup tests pin a few IDs to their names. The ids helper gathers each
 * table's fields into a map sorted by name, and the three property tests share it. Those tests
 * check the leading bytes and range, strictly rising IDs in name order, and that a name appearing
 * in several tables has one ID in all of them.
 */
package com.welsalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;

/** Tests the three drawable-ID tables through their own fields. */
public class DrawableIdsTest {
    /**
     * aNameInSeveralTablesHasOneId walks these tables in this order, but a mismatch fails
     * whichever table comes first.
     */
    private static final Class<?>[] TABLES = {
        com.welsalia.database.R$drawable.class,
        com.welsalia.location.R$drawable.class,
        com.welsalia.permission.R$drawable.class,
    };

    /**
     * Case labels must be constant expressions, so two names sharing one ID in this table would
     * fail to compile. Any ID not listed returns null.
     */
    private static String databaseName(int id) {
        switch (id) {
            case com.welsalia.database.R$drawable.abc_ab_share_pack_mtrl_alpha: return "abc_ab_share_pack_mtrl_alpha";
            case com.welsalia.database.R$drawable.ksad_ic_rotate_line: return "ksad_ic_rotate_line";
            case com.welsalia.database.R$drawable.update_top: return "update_top";
            default: return null;
        }
    }

    private static String locationName(int id) {
        switch (id) {
            case com.welsalia.location.R$drawable.abc_ab_share_pack_mtrl_alpha: return "abc_ab_share_pack_mtrl_alpha";
            case com.welsalia.location.R$drawable.ksad_interstitial_btn_bg: return "ksad_interstitial_btn_bg";
            case com.welsalia.location.R$drawable.update_top: return "update_top";
            default: return null;
        }
    }

    private static String permissionName(int id) {
        switch (id) {
            case com.welsalia.permission.R$drawable.abc_ab_share_pack_mtrl_alpha: return "abc_ab_share_pack_mtrl_alpha";
            case com.welsalia.permission.R$drawable.ksad_install_tips_btn_install_bg: return "ksad_install_tips_btn_install_bg";
            case com.welsalia.permission.R$drawable.update_top: return "update_top";
            default: return null;
        }
    }

    @Test
    public void databaseIdsMapBackToNames() {
        // 0x7f070006 and 0x7f070260 are the lowest and highest IDs that the range test allows.
        assertEquals("abc_ab_share_pack_mtrl_alpha", databaseName(0x7f070006));
        assertEquals("ksad_ic_rotate_line", databaseName(0x7f070121));
        assertEquals("update_top", databaseName(0x7f070260));
    }

    @Test
    public void locationIdsMapBackToNames() {
        assertEquals("abc_ab_share_pack_mtrl_alpha", locationName(0x7f070006));
        assertEquals("ksad_interstitial_btn_bg", locationName(0x7f07012f));
        assertEquals("update_top", locationName(0x7f070260));
    }

    @Test
    public void permissionIdsMapBackToNames() {
        assertEquals("abc_ab_share_pack_mtrl_alpha", permissionName(0x7f070006));
        assertEquals("ksad_install_tips_btn_install_bg", permissionName(0x7f07012b));
        assertEquals("update_top", permissionName(0x7f070260));
    }

    /** Every field of the table, by name in sorted order; each must be a public static final int. */
    private static TreeMap<String, Integer> ids(Class<?> table) throws IllegalAccessException {
        // The TreeMap keeps names in sorted order, which sortedByNameTheIdsRiseSoNoneRepeats
        // walks.
        TreeMap<String, Integer> ids = new TreeMap<>();
        for (Field field : table.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            // This check runs before getInt, so the failure message names the offending field.
            assertTrue(field.toString(), Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)
                    && Modifier.isFinal(modifiers) && field.getType() == int.class);
            // The null receiver works because the check above has already required the field to be
            // static.
            ids.put(field.getName(), field.getInt(null));
        }
        return ids;
    }

    @Test
    public void everyIdHasPackage0x7fType0x07AndLiesInTheStatedRange() throws IllegalAccessException {
        for (Class<?> table : TABLES) {
            for (Map.Entry<String, Integer> entry : ids(table).entrySet()) {
                int id = entry.getValue();
                String where = table.getName() + "." + entry.getKey();
                // The unsigned shift keeps the top byte without sign extension. For 0x7f070260,
                // shifting by 24 gives 0x7f, and shifting by 16 then masking with 0xff gives 0x07.
                assertEquals(where, 0x7f, id >>> 24);
                assertEquals(where, 0x07, (id >>> 16) & 0xff);
                // The range is inclusive at both ends.
                assertTrue(where, id >= 0x7f070006 && id <= 0x7f070260);
            }
        }
    }

    /** Strictly rising IDs in name order also means no two names in one table share an ID. */
    @Test
    public void sortedByNameTheIdsRiseSoNoneRepeats() throws IllegalAccessException {
        for (Class<?> table : TABLES) {
            // A null previous marks the first entry, so the placeholder previousId of 0 is never
            // compared.
            String previous = null;
            int previousId = 0;
            for (Map.Entry<String, Integer> entry : ids(table).entrySet()) {
                assertTrue(table.getName() + ": " + previous + " then " + entry.getKey(),
                        previous == null || entry.getValue() > previousId);
                previous = entry.getKey();
                previousId = entry.getValue();
            }
        }
    }

    @Test
    public void aNameInSeveralTablesHasOneId() throws IllegalAccessException {
        Map<String, Integer> seen = new HashMap<>();
        for (Class<?> table : TABLES) {
            for (Map.Entry<String, Integer> entry : ids(table).entrySet()) {
                // put returns the value an earlier table gave this name, or null the first time
                // the name appears.
                Integer earlier = seen.put(entry.getKey(), entry.getValue());
                assertTrue(table.getName() + "." + entry.getKey(),
                        earlier == null || earlier.equals(entry.getValue()));
            }
        }
    }
}
