/*
 * Exposes a map from integer tags to m_2 entries and converts c_2 subtypes to and from bytes,
 * singly, into a given entity, or as lists.
 */
package app.obdaren.tags;

import com.newland.mtype.module.common.emv.c_2;
import com.newland.mtype.module.common.emv.m_2;

import java.util.List;
import java.util.Map;

public interface TagCodec {
    Map<Integer, m_2> getTags();

    <T extends c_2> byte[] encode(T data);

    <T extends c_2> List<T> decodeList(byte[] data, Class<T> type, int repeatDepth);

    <T extends c_2> T decode(byte[] data, Class<T> type, T entity);
}
