/*
 * Carries out security-module calls by building a command object, running it through the inherited
 * executeSync, and casting the reply to that command's nested response type. Five methods (C, G0,
 * J, d2 and s) throw UnsupportedOperationException without reaching the device. X returns true and
 * A0 returns null. N1 and T0 always return an AuthenticationResult, and a FAILED result with null
 * data replaces a null reply.
 */
package device.security;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;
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
public class BasicSecurityModule extends AbstractObdaRen  implements com.newland.mtype.module.common.security.b_2{

	public BasicSecurityModule(DeviceBase d) {
		super(d);
	}

	

	@Override
	public void C(CertifiedModel m, byte[] cert) {
		throw new UnsupportedOperationException("not support this method yet!");
		
	}

	@Override
	public void G0(byte[] publicKeyFile) {
		throw new UnsupportedOperationException("not support this method yet!");
		
	}

	@Override
	public void J(byte[] rsaKeyFile) {
		throw new UnsupportedOperationException("not support this method yet!");
		
	}
	

	@Override
	public ModuleType P0() {
		return ModuleType.COMMON_SECURITY;
	}

	@Override
	public e_2 R() {
		// The command gets a one-element array holding 0, and the value returned is whatever a()
		// gives on the cast reply.
		com.newland.c.a.m.e_2.a_2 data = (com.newland.c.a.m.e_2.a_2) this.executeSync(new com.newland.c.a.m.e_2(new byte[]{0}));
		return data.a();
	}

	

	@Override
	public boolean X() {
		return true;
	}

	@Override
	public void d2(CertifiedModel calssType, byte[] certData) {
		throw new UnsupportedOperationException("not support this method yet!");
	}

	@Override
	public String A0() {
		return null;
	}

	@Override
	public AuthenticationResult N1(int rsaMode, int i1, int fileDataLen) { 
		// The first constructor argument is fixed at 0x02. The three int parameters follow in the
		// order the caller passes them.
		com.newland.c.a.m.c_2.a_2 r = (com.newland.c.a.m.c_2.a_2) this.executeSync(new com.newland.c.a.m.c_2(
				  (byte)0x02,rsaMode,i1,fileDataLen
				));
		// A null reply becomes a FAILED result rather than null, so callers test the result code.
		// A success here carries the third field r.c(), which T0 does not.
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
		com.newland.c.a.m.a_2.a_3 r = (com.newland.c.a.m.a_2.a_3) this.executeSync(new com.newland.c.a.m.a_2(
				authType, dataMode,fileMode,cardType,flowid,sendData,recPackage
				));
		if (r!=null){
			// T0 passes all seven arguments to the command unchanged, and only two reply fields
			// reach the result.
			return new AuthenticationResult(r.a(), r.b());
		}else{
			return new AuthenticationResult(AuthenticationResult.ResultCode.FAILED, null);
		}
	}

	@Override
	public String r3(CertifiedModel m, byte[] resultData) {
		com.newland.c.a.m.b_2.a_2 r = (com.newland.c.a.m.b_2.a_2) this.executeSync(new com.newland.c.a.m.b_2(
						  m,resultData
						));
		// Only the first reply field is used, converted through b_2.I. A null reply or a null
		// field gives null.
		if (r!=null&& r.a()!=null){
			return com.newland.mtype.util.b_2.I(r.a());
		}
		return null;
	}

	@Override
	public e_2 f() {
			com.newland.c.a.m.d_2.a_2 data = 
			(com.newland.c.a.m.d_2.a_2) this.executeSync(new com.newland.c.a.m.d_2());
		return data.a();
	}

	@Override
	public byte[] o2() {
		// The no-argument command's reply is cast, and its a() array is handed back as is.
		g_2.a_2 data = (g_2.a_2) this.executeSync(new g_2());
		return data.a();
	}

	@Override
	public void i(String csn) {
		// csn goes out behind a fixed 0x04 byte, and any reply is discarded.
		this.executeSync(new h_2((byte)0x04,csn));
	}

	@Override
	public void s(byte[] rsaData) {
		throw new UnsupportedOperationException("not support this method yet!");
	}
}
