/*
 * Fills every field of a CreativesListBean, writes it with Java serialization to a byte array and
 * reads a new object back. All eight getters must return the values that were set. So the class
 * must be Serializable, and none of these fields can be transient.
 */
package com.telredor.lab.bean;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import org.junit.Test;

public class CreativesListBeanTest {
    @Test
    public void fieldsSurviveSerialization() throws Exception {
        CreativesListBean bean = new CreativesListBean();
        bean.setId("1");
        bean.setCreativeName("banner");
        bean.setSdkversion("4.5");
        bean.setSdkName("inmobi");
        bean.setSdkId("7");
        bean.setAddTag("tag");
        bean.setAddType("inline");
        bean.setIsDeleted("0");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(bean);
        }
        // The stream reads from memory only.
        CreativesListBean copy = (CreativesListBean) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        // The values are compared as two lists, so one failure shows all eight fields side by
        // side.
        assertEquals(List.of("1", "banner", "4.5", "inmobi", "7", "tag", "inline", "0"), List.of(copy.getId(), copy.getCreativeName(),
                copy.getSdkversion(), copy.getSdkName(), copy.getSdkId(), copy.getAddTag(), copy.getAddType(), copy.getIsDeleted()));
    }
}
