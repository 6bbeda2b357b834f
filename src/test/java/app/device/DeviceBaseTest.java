package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.newland.mtype.DeviceProfile;
import com.newland.mtype.DeviceType;
import com.newland.me.device.Terminals;
import com.newland.terminal.StandInTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceBaseTest {

	@Test
	public void readsTheDeviceInfo() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		terminal.setProductId(new byte[]{0x00, 0x30});
		terminal.setCapabilities(0x48); // vectors 2 (bluetooth) and 5 (IC card)
		DeviceProfile profile = ((DeviceBase) Terminals.connect(terminal)).getDeviceInfo();

		assertEquals(DeviceType.ME30, profile.getDeviceType());
		assertEquals("4E4C30303030303030303031", profile.getCsn());
		assertEquals("10", profile.getAppVer());
		assertTrue(profile.isSupportBlueTooth());
		assertTrue(profile.isSupportICCard());
		assertFalse(profile.isSupportAudio());
		assertFalse(profile.isMainkeyLoaded());
	}
}
