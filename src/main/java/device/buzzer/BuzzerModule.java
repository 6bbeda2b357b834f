/*
 * Adapts a command executor to a module interface: each query or action builds one request object
 * and passes it to the executor given at construction. Queries then cast the reply to that
 * request's nested response type and read one field from it. The module reports the common buzzer
 * type and always returns true from X.
 */
package device.buzzer;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;
import com.newland.c.a.d.f_2;
import com.newland.c.a.d.i_2;
import com.newland.c.a.d.k_2;
import com.newland.mtype.ModuleType;
import com.newland.mtypex.d.e_2;

import java.nio.channels.FileChannel;

public class BuzzerModule extends AbstractObdaRen implements com.newland.mtype.n.a.e.b_2 {
    private e_2 commandExecutor;

    public BuzzerModule(DeviceBase device, e_2 commandExecutor) {
        super(device);
        this.commandExecutor = commandExecutor;
    }

    @Override
    public String A0() {
        return null;
    }

    @Override
    public void E(String s) {
    }

    @Override
    public ModuleType P0() {
        return ModuleType.COMMON_BUZZER;
    }

    @Override
    public int U() {
        // U and l2 both send a new i_2 request and read different fields of the same response
        // type, so each call makes its own executor call rather than sharing one reply.
        return ((i_2.a_2) commandExecutor.a(new i_2())).c();
    }

    @Override
    public boolean X() {
        return true;
    }

    @Override
    public void Y1(String s, String s1) {
        commandExecutor.a(new f_2(s, s1));
    }

    @Override
    public void delete(String s) {
        commandExecutor.a(new com.newland.c.a.d.b_2(s));
    }

    @Override
    public com.newland.mtype.n.a.e.a_2 g2(String s) {
        return new k_2(commandExecutor, s);
    }

    @Override
    public int l2() {
        return ((i_2.a_2) commandExecutor.a(new i_2())).a();
    }

    @Override
    public FileChannel open(String s) {
        return null;
    }

    @Override
    public boolean v3(String s) {
        return ((com.newland.c.a.d.c_2.a_2) commandExecutor.a(new com.newland.c.a.d.c_2(s))).a();
    }
}
