/*
 * Subclass that adds no state or behaviour: each of its three constructors passes its arguments
 * unchanged to the matching superclass constructor, whether given an action code, a scheduler list
 * or neither.
 */
package device.emv.request;

import com.newland.me.r.d.a$k;
import com.newland.me.emv.d_2;
import com.newland.mtype.c_2;
import com.newland.mtype.module.common.emv.j_2;

import java.util.List;

public class EmvRequest extends a$k {

    public EmvRequest(c_2 context, int action, j_2 emvTransConfig) {
        super(context, action, emvTransConfig);
    }

    public EmvRequest(c_2 context, j_2 configMessage, List<d_2> taskSchedulers) {
        super(context, configMessage, taskSchedulers);
    }

    public EmvRequest(c_2 context, j_2 configMessage) {
        super(context, configMessage);
    }
}
