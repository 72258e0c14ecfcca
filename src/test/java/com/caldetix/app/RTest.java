/*
 * Walks R's nested classes by reflection and checks every id: the top byte is 0x7f, one class's
 * fields share one type byte, no two classes share it, and no id repeats within a class.
 */
package com.caldetix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
    @Test
    public void idsKeepTheirLayout() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Map<Integer, String> names = new HashMap<>();
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                // Reading with a null receiver only works for static int fields.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "/" + field.getName();
                // Bits 16–23 form the type byte: 0x7f020001 gives 0x02.
                int idType = (id >> 16) & 0xff;
                assertEquals(name + " package", 0x7f, id >>> 24);
                if (typeByte == null) {
                    typeByte = idType;
                    // The first field fixes the class's type byte; a non-null previous owner means
                    // another class already claimed it.
                    assertNull(name + " type byte shared", typeOwners.put(typeByte, name));
                }
                assertEquals(name + " type byte", (int) typeByte, idType);
                assertNull(name + " id shared", names.put(id, name));
            }
        }
    }
}
