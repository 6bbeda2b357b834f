/*
 * Carries out security-module calls by building a command object per call, running it
 * synchronously through the inherited executeSync, and casting the reply to that command's nested
 * response type. Five methods (C, G0, J, d2 and s) throw UnsupportedOperationException. X returns
 * true and A0 returns null. H1, t3 and u0 send commands that take no caller data and ignore any
 * reply. N1 and T0 turn a null reply into a FAILED AuthenticationResult. r3 joins up to two reply
 * fields with "|".
 */
package device.security;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;
import com.newland.c.a.device.f_2;
import com.newland.c.a.device.g_2;
import com.newland.c.a.device.h_2;
import com.newland.mtype.ModuleType;
import com.newland.mtype.e_2;
import com.newland.mtype.module.common.security.AuthDataMode;
import com.newland.mtype.module.common.security.AuthenticationResult;
import com.newland.mtype.module.common.security.AuthenticationType;
import com.newland.mtype.module.common.security.CertifiedModel;

/** 公钥安全设备模块
 * 
 */
public class CommonSecurityModule extends AbstractObdaRen  implements com.newland.mtype.module.common.security.a_2 {

	public CommonSecurityModule(DeviceBase d) {
		super(d);
	}

	@Override
	public void C(CertifiedModel m, byte[] cert) throws UnsupportedOperationException {
		throw new UnsupportedOperationException("not support this method yet!");
	}

	@Override
	public void G0(byte[] publicKeyFile) {
		throw new UnsupportedOperationException("not support this method yet!");
	}

	@Override
	public ModuleType P0() {
		return ModuleType.COMMON_SECURITY;
	}

	@Override
	public e_2 R() {
		com.newland.c.a.m.e_2.a_2 data = (com.newland.c.a.m.e_2.a_2) this.executeSync(new com.newland.c.a.m.e_2(new byte[]{0}));
		// The command carries a single zero byte. The reply is cast directly and its a() value is
		// returned.
		return data.a();
	}

	@Override
	public void J(byte[] rsaKeyFile) throws UnsupportedOperationException {
		throw new UnsupportedOperationException("not support this method yet!");
	}

	@Override
	public boolean X() {
		return true;
	}

	@Override
	public void d2(CertifiedModel m, byte[] certData) {
		throw new UnsupportedOperationException("not support this method yet!");
	}

	@Override
	public String A0() {
		return null;
	}

	@Override
	public void H1() {
		// The command is built with no arguments, and its reply is dropped.
		this.executeSync(new com.newland.c.a.f.c.a_2());
	}

	@Override
	public AuthenticationResult N1(int rsaMode, int i1, int fileDataLen) { 
		// 0x02 is always the first argument. rsaMode, i1 and fileDataLen follow unchanged.
		com.newland.c.a.m.c_2.a_2 r = (com.newland.c.a.m.c_2.a_2) this.executeSync(new com.newland.c.a.m.c_2(
				  (byte)0x02,rsaMode,i1,fileDataLen
				));
		// A null reply yields FAILED with null data instead of null, so callers always get an
		// object to inspect.
		if (r!=null){
			return new AuthenticationResult(r.a(), r.b(), r.c());
		}else{
			return new AuthenticationResult(AuthenticationResult.ResultCode.FAILED, null);
		}
	}

	@Override
	public AuthenticationResult T0(AuthenticationType authType,
			AuthDataMode dataMode, int fileMode, int cardType, byte[] flowid, byte[] sendData,
			byte[] recPackage) {
		// All seven parameters pass through in declaration order. A success result holds only
		// r.a() and r.b().
		com.newland.c.a.m.a_2.a_3 r = (com.newland.c.a.m.a_2.a_3) this.executeSync(new com.newland.c.a.m.a_2(
				authType, dataMode,fileMode,cardType,flowid,sendData,recPackage
				));
		if (r!=null){
			return new AuthenticationResult(r.a(), r.b());
		}else{
			return new AuthenticationResult(AuthenticationResult.ResultCode.FAILED, null);
		}
	}

	/** Returns the first certificate field, followed by "|" and the second one when present. */
	@Override
	public String r3(CertifiedModel m, byte[] resultData) {
		com.newland.c.a.m.b_2.a_2 r = (com.newland.c.a.m.b_2.a_2) this.executeSync(new com.newland.c.a.m.b_2(
						  m,resultData
						));
		// ret stays null when the reply is null or both fields are null.
		String ret = null;
		if (r!=null){
			if (r.a()!=null)
				ret =com.newland.mtype.util.b_2.I(r.a());
			// With no first field, the result starts from an empty string, so a lone second field
			// "CD" yields "|CD". Both fields "AB" and "CD" yield "AB|CD".
			if (r.b()!=null)
				ret = (ret == null ? "" : ret).concat("|").concat(com.newland.mtype.util.b_2.I(r.b()));
		}
		return ret;
	}

	@Override
	public e_2 f() {
		com.newland.c.a.m.d_2.a_2 data = 
			(com.newland.c.a.m.d_2.a_2) this.executeSync(new com.newland.c.a.m.d_2());
		return data.a();
	}

	@Override
	public byte[] o2() {
		g_2.a_2 data = (g_2.a_2) this.executeSync(new g_2());
		return data.a();
	}

	@Override
	public void i(String csn) {
		// csn is prefixed by the fixed byte 0x04, and the reply is not read.
		this.executeSync(new h_2((byte)0x04,csn));
	}

	@Override
	public void t3() {
		// t3 and u0 differ only in the f_2 factory used, b() here and a() in u0. Neither reads the
		// reply.
		this.executeSync(f_2.b());
	}

	@Override
	public void u0() {
		this.executeSync(f_2.a());
	}

	@Override
	public void s(byte[] rsaData) {
		throw new UnsupportedOperationException("not support this method yet!");
	}
}
