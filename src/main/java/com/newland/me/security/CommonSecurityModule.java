/*
 * Bridges the app to the device's security functions in the same command-per-call way as the basic
 * module, but for the fuller SecurityModule contract, which adds turning security on and off and
 * resetting the module. Each call builds one command, runs it through executeSync, and either
 * returns data from the typed response or, for the two authentication calls, builds an
 * AuthenticationResult. getCertifiedInfo joins the additional info to the certified info with a
 * "|" separator. The enable, disable and reset calls send their command and ignore the reply.
 */
package com.newland.me.security;

import com.newland.me.command.device.control.ResetModuleCommand;
import com.newland.me.command.security.AuthenticateCommand;
import com.newland.me.command.security.AuthenticateCommand.AuthenticateResponse;
import com.newland.me.command.security.AuthenticationCommand;
import com.newland.me.command.security.AuthenticationCommand.AuthenticationResponse;
import com.newland.me.command.security.GetCertificateCommand;
import com.newland.me.command.security.GetCertifiedInfoCommand;
import com.newland.me.command.security.GetCertifiedInfoCommand.GetCertifiedInfoResponse;
import com.newland.me.command.security.GetModelCommand;
import com.newland.me.command.security.GetPublicKeyCommand;
import com.newland.me.command.security.SecurityCommands;
import com.newland.me.command.security.SetNameCommand;
import com.newland.mtype.ModuleType;
import com.newland.mtype.SecurityInfo;
import com.newland.mtype.module.common.security.AuthDataMode;
import com.newland.mtype.module.common.security.AuthenticationResult;
import com.newland.mtype.module.common.security.AuthenticationType;
import com.newland.mtype.module.common.security.CertifiedModel;
import com.newland.mtype.module.common.security.SecurityModule;
import com.newland.mtype.util.ByteUtils;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;

public class CommonSecurityModule extends AbstractObdaRen implements SecurityModule {

	public CommonSecurityModule(DeviceBase deviceBase) {
		super(deviceBase);
	}

	@Override
	public String getExtendedModuleType() {
		return null;
	}

	@Override
	public void importPublicKey(CertifiedModel modulePub, byte[] publicKey) throws UnsupportedOperationException{
		//TODO 暂无此功能
		throw new UnsupportedOperationException("not support this method yet!");
	}

	@Override
	public void importSignature(byte[] sign) {
		//TODO 暂无此功能
		throw new UnsupportedOperationException("not support this method yet!");

	}

	@Override
	public void importData(byte[] data) throws UnsupportedOperationException {
		//TODO 暂无此功能
		throw new UnsupportedOperationException("not support this method yet!");
	}

	@Override
	public AuthenticationResult authenticate(int mode, int input1, int input2) {
		// The fixed leading byte and the three integers are passed as given; result code, result
		// data and extra data are copied from the reply.
		AuthenticateResponse resp = executeSync(new AuthenticateCommand((byte) 2, mode, input1, input2));
		if (resp != null) {
			return new AuthenticationResult(resp.getResultCode(), resp.getResultData(),resp.getExtraData());
		} else {
			// A missing reply becomes a FAILED result with no data, so the method never returns
			// null.
			return new AuthenticationResult(AuthenticationResult.ResultCode.FAILED, null);
		}
	}

	@Override
	public ModuleType getStandardModuleType() {
		return ModuleType.COMMON_SECURITY;
	}

	@Override
	public SecurityInfo getCertificate() {
		// The one-byte array is a fixed request parameter; the certificate is read from the
		// response as returned.
		return executeSync(new GetCertificateCommand(new byte[]{(byte) 0x00})).getCertificate();
	}

	@Override
	public AuthenticationResult authenticateWithKey(AuthenticationType type,AuthDataMode mode, int sourceKenType,
			int sourceKeyIndex, byte[] random, byte[] encryptData,
			byte[] controlData) {

		AuthenticationResponse resp = executeSync(new AuthenticationCommand(type,mode,
				sourceKenType, sourceKeyIndex, random, encryptData, controlData));
		if (resp != null) {
			// Only code and data are kept here; this response type is not read for extra data.
			return new AuthenticationResult(resp.getResultCode(), resp.getResultData());
		} else {
			return new AuthenticationResult(AuthenticationResult.ResultCode.FAILED, null);
		}

	}
	@Override
	public boolean isStandardModule(){

		return true;
	}
	@Override
	public void importCustomerPublicKey(CertifiedModel modulePub, byte[] customerPublicKey) {
		//TODO 暂无此功能
		throw new UnsupportedOperationException("not support this method yet!");
	}

	@Override
	public SecurityInfo getModel() {
		return executeSync(new GetModelCommand()).getModel();
	}

	@Override
	public void setAppName(String name) {
		// Sends the name with a fixed leading byte; nothing from the reply is used.
		executeSync(new SetNameCommand((byte) 4, name));
	}

	@Override
	public byte[] getPublicKey(){
		return executeSync(new GetPublicKeyCommand()).getPublicKey();
	}

	@Override
	public String getCertifiedInfo(CertifiedModel modulePub, byte[] signature){
		// Null is returned when there is no response or when the response carries neither
		// certified nor additional info.
		String certifiedInfo=null;
		GetCertifiedInfoResponse response=executeSync(new GetCertifiedInfoCommand(modulePub, signature));
		// Certified and additional info are handled independently, so either may be present
		// without the other.
		if (response!=null){
			if(response.getCertifiedInfo()!=null){
				certifiedInfo=ByteUtils.toHexString(response.getCertifiedInfo());
			}
			if(response.getAdditionalInfo()!=null){
				// Joins with "|": certified bytes {0x01,0x02} and additional {0x05} give
				// "0102|05", and with no certified bytes the result starts with the separator, as
				// "|05".
				certifiedInfo=(certifiedInfo==null?"":certifiedInfo).concat("|").concat(ByteUtils.toHexString(response.getAdditionalInfo()));
			}
		}
		return certifiedInfo;
	}

	@Override
	public void initialize(byte[] init) {
		//TODO 暂无此功能
		throw new UnsupportedOperationException("not support this method yet!");
	}

	@Override
	public void disableSecurity(){
		// The command comes from the SecurityCommands factory, and its reply is not read.
		executeSync(SecurityCommands.disableCommand());
	}

	@Override
	public void enableSecurity() {
		// Sent the same way as disableSecurity, and the reply is likewise not read.
		executeSync(SecurityCommands.enableCommand());
	}


	@Override
	public void resetModule() {
		// Resets the module with a device-control command rather than a security one; the reply is
		// not read.
		executeSync(new ResetModuleCommand());
	}

}
