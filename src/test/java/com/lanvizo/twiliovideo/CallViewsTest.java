/*
 * Robolectric tests of the call views, run through JsHost. Each test creates CallRoomView views
 * and connects them, passing the identity where connect expects the access token. It then adds
 * Preview and RemoteView children and checks renderers, participant lists and recorded events. All
 * views in a test share one JsHost, so tags count up from 1 in creation order and events from
 * every view land in one list.
 */
package com.lanvizo.twiliovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norsafen.JsHost;
import com.twilio.video.VideoTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CallViewsTest {

    private final JsHost host = new JsHost();

    /**
     * Creates a root room view and connects it; the identity string is sent as the access token.
     */
    private TwilioRoomView join(String identity, String roomName) {
        TwilioRoomView room = host.view("CallRoomView", null);
        host.command(room, "connect", identity, roomName);
        return room;
    }

    private RemoteView remoteView(TwilioRoomView room, String identity) {
        RemoteView remote = host.view("CallRemoteView", room);
        host.command(remote, "addRenderer", identity);
        return remote;
    }

    private VideoTrack videoOf(TwilioRoomView room) {
        // Reads the first participant's first remote video track, so it assumes at least one
        // participant who publishes video.
        return room.participants.get(0).getRemoteVideoTracks().get(0).getRemoteVideoTrack();
    }

    @Test
    public void participantsJoinAndLeave() {
        // The two views get tags 1 and 2 in this order. The second view sees the first through
        // getRemoteParticipants at connect, so the only onParticipantConnected event in the
        // expected list goes to tag 1.
        TwilioRoomView alice = join("alice", "join");
        TwilioRoomView bob = join("bob", "join");
        assertEquals("alice", bob.participants.get(0).getIdentity());
        host.command(bob, "disconnect");
        assertTrue(alice.participants.isEmpty());
        assertEquals(Arrays.asList(
                "1 onRoomConnected {roomName=join}",
                "2 onRoomConnected {roomName=join}",
                "1 onParticipantConnected {identity=bob}",
                "1 onParticipantDisconnected {identity=bob}",
                "2 onRoomDisconnected {}"), host.events);
    }

    @Test
    public void previewShowsTheCameraMirrored() {
        TwilioRoomView alice = join("alice", "preview");
        Preview preview = host.view("CallPreview", alice);
        host.command(preview, "addRenderer");
        // The camera track's renderers must be exactly the preview's renderer, which shows that
        // addRenderer reached setupPreview through the parent.
        assertEquals(Arrays.asList(preview.preview), alice.cameraTrack.getRenderers());
        assertTrue(preview.preview.getMirror());
    }

    @Test
    public void remoteViewShowsTheParticipantAndForwardsTrackEvents() {
        TwilioRoomView alice = join("alice", "remote");
        TwilioRoomView bob = join("bob", "remote");
        RemoteView aliceOnBob = remoteView(bob, "alice");
        assertEquals(Arrays.asList(aliceOnBob.preview), videoOf(bob).getRenderers());
        VideoTrack aliceVideo = videoOf(bob);
        // Disconnecting the publishing side must detach the receiving side's renderer and emit an
        // unsubscribe event on the RemoteView's tag.
        host.command(alice, "disconnect");
        assertTrue(aliceVideo.getRenderers().isEmpty());
        assertTrue(host.events.contains(aliceOnBob.getId() + " onUnSubcribeVideoTrack {}"));
    }

    @Test
    public void remoteViewLetsGoOfAParticipantItNoLongerShows() {
        TwilioRoomView alice = join("alice", "rebind");
        join("carol", "rebind");
        join("bob", "rebind");
        RemoteView remote = remoteView(alice, "bob");
        // On the first view the list holds the later joiners in join order, carol at 0 and bob at
        // 1, so this is the track the rebind replaces.
        VideoTrack bobVideo = alice.participants.get(1).getRemoteVideoTracks().get(0).getRemoteVideoTrack();
        host.command(remote, "addRenderer", "carol");
        host.controller.pause();
        assertTrue(bobVideo.getRenderers().isEmpty());
        assertTrue(host.events.stream().noneMatch(event -> event.startsWith(remote.getId() + " ")));
        // Dropping the view must release its renderer on the participant at index 0, the one it
        // was rebound to.
        host.drop(remote);
        assertTrue(videoOf(alice).getRenderers().isEmpty());
    }

    @Test
    public void pauseAndResumeReachTheOtherSide() {
        TwilioRoomView alice = join("alice", "pause");
        join("bob", "pause");
        RemoteView bobOnAlice = remoteView(alice, "bob");
        host.controller.pause();
        host.controller.resume();
        assertTrue(host.events.containsAll(Arrays.asList(
                bobOnAlice.getId() + " onDisabledVideoTrack {}",
                bobOnAlice.getId() + " onEnabledVideoTrack {}")));
    }

    @Test
    public void emptyTokenAndUnknownIdentityFail() {
        // An empty identity becomes an empty token, which must fail with a single connect-failure
        // event on tag 1. A RemoteView asked for an unknown identity then has no participant.
        TwilioRoomView nobody = join("", "failed");
        assertEquals(Arrays.asList("1 onRoomConnectFailure {error=Invalid Access Token}"), host.events);
        assertNull(remoteView(nobody, "ghost").participant);
    }
}
