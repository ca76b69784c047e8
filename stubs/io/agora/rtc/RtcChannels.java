package io.agora.rtc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for Agora's RTC SDK (see {@link RtcEngine}): Agora's channel service. A
 * publisher (the car's camera) opens a channel with its app id and token; engines that join with
 * the same app id and token see the publisher as a remote user; closing the channel takes the
 * publisher out again.
 */
public final class RtcChannels {

    static final class Channel {
        final String appId;
        final String token;
        final Set<Integer> publishers = new LinkedHashSet<>();
        final List<RtcEngine> engines = new ArrayList<>();

        Channel(String appId, String token) {
            this.appId = appId;
            this.token = token;
        }
    }

    private static final Map<String, Channel> CHANNELS = new HashMap<>();

    private RtcChannels() {
    }

    /** The publisher uid starts sending into the channel, which is opened with the token. */
    public static void open(String appId, String channelId, String token, int publisherUid) {
        List<RtcEngine> audience;
        synchronized (RtcChannels.class) {
            Channel channel = CHANNELS.get(channelId);
            if (channel == null || !channel.token.equals(token)) {
                channel = new Channel(appId, token);
                CHANNELS.put(channelId, channel);
            }
            if (!channel.publishers.add(publisherUid)) {
                return;
            }
            audience = new ArrayList<>(channel.engines);
        }
        for (RtcEngine engine : audience) {
            engine.remoteJoined(publisherUid);
        }
    }

    /** The channel ends: its publishers leave the engines still in it. */
    public static void close(String channelId) {
        Channel channel;
        synchronized (RtcChannels.class) {
            channel = CHANNELS.remove(channelId);
        }
        if (channel == null) {
            return;
        }
        for (RtcEngine engine : new ArrayList<>(channel.engines)) {
            for (int uid : channel.publishers) {
                engine.remoteLeft(uid);
            }
        }
    }

    /** Whether the channel is open with a publisher in it. */
    public static synchronized boolean isOpen(String channelId) {
        Channel channel = CHANNELS.get(channelId);
        return channel != null && !channel.publishers.isEmpty();
    }

    /** The engines in the channel. */
    public static synchronized int audience(String channelId) {
        Channel channel = CHANNELS.get(channelId);
        return channel == null ? 0 : channel.engines.size();
    }

    /** Lets the engine in: the reason it is refused (an RtcEngine.REASON_ constant), else 0 and the publishers. */
    static synchronized int join(RtcEngine engine, String appId, String channelId, String token, List<Integer> publishers) {
        Channel channel = CHANNELS.get(channelId);
        if (channel == null) {
            return RtcEngine.REASON_JOIN_FAILED;
        }
        if (!channel.appId.equals(appId)) {
            return RtcEngine.REASON_INVALID_APP_ID;
        }
        if (!channel.token.equals(token)) {
            return RtcEngine.REASON_INVALID_TOKEN;
        }
        channel.engines.add(engine);
        publishers.addAll(channel.publishers);
        return 0;
    }

    /** Takes the engine out; the users left in the channel, the engine included. */
    static synchronized int leave(RtcEngine engine, String channelId) {
        Channel channel = CHANNELS.get(channelId);
        if (channel == null) {
            return 1;
        }
        int users = channel.engines.size() + channel.publishers.size();
        channel.engines.remove(engine);
        return users;
    }
}
