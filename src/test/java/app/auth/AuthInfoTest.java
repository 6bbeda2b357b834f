package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.tts.f.m_2;
import com.baidu.tts.f.n;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lib.common.tts.model.result.SpeechResult;

@RunWith(RobolectricTestRunner.class)
public class AuthInfoTest {

    @Test
    public void mixModeReportsWhichSideOfTheAuthFailed() {
        AuthInfo info = new AuthInfo();
        info.setMode(m_2.MIX);
        info.setOnlineAuth(new OnlineAuth.Result(null));
        info.setOfflineAuth(new OfflineAuth.Result(7, "app-code", new SpeechResult(-9, "licence refused")));
        assertTrue(info.isFailed());
        assertEquals(n.OFFLINE_ENGINE_AUTH_FAILURE.getCode(), info.resolveError().getCode());

        info.setOnlineAuth(new OnlineAuth.Result(new SpeechResult(-8, "online refused")));
        assertEquals(n.MIX_ENGINE_AUTH_FAILURE.getCode(), info.resolveError().getCode());

        info.setMode(m_2.ONLINE);
        assertEquals(-8, info.resolveError().getCode());

        SpeechResult stored = new SpeechResult(-5, "init failed", new IllegalStateException("no context"));
        info.setError(stored);
        assertFalse(info.isFailed());
        assertSame(stored, info.resolveError());
    }
}
