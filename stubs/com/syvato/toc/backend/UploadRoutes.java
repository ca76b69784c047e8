package com.syvato.toc.backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The backend stand-in's file storage: POST byton/oss/upload takes one multipart "file" part from a
 * user, keeps its bytes and answers (in the community services' shape) with the url the
 * file is known by (under the uploading user, when the call carries one). An empty or missing file
 * is refused.
 */
public class UploadRoutes {

    private final BackendStandIn standIn;
    /** Stored files by their url. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    private int lastFileId;

    public UploadRoutes(BackendStandIn standIn) {
        this.standIn = standIn;
        standIn.route("POST", "byton/oss/upload", call -> upload(call, call.user()));
    }

    public synchronized boolean isStored(String url) {
        return url != null && files.containsKey(url);
    }

    public synchronized BackendStandIn.Answer upload(BackendStandIn.Call call, Accounts.User user) {
        String type = call.headers.getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return CommunityRoutes.fail("400", "not a multipart upload");
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        // Parts are found on the bytes read as ISO-8859-1, one char per byte.
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (int start = body.indexOf(boundary); start >= 0; ) {
            int next = body.indexOf(boundary, start + boundary.length());
            if (next < 0) {
                break;
            }
            String part = body.substring(start + boundary.length(), next);
            int headerEnd = part.indexOf("\r\n\r\n");
            String headers = headerEnd < 0 ? "" : part.substring(0, headerEnd);
            if (headers.contains("name=\"file\"")) {
                String content = part.substring(headerEnd + 4, part.length() - 2);
                if (content.isEmpty()) {
                    return CommunityRoutes.fail("400", "the file is empty");
                }
                String fileName = "file";
                int nameAt = headers.indexOf("filename=\"");
                if (nameAt >= 0) {
                    fileName = headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
                }
                String url = standIn.url() + "oss/" + (user == null ? "guest" : user.userid) + "/" + (++lastFileId) + "/" + fileName;
                files.put(url, content.getBytes(StandardCharsets.ISO_8859_1));
                return CommunityRoutes.ok(url);
            }
            start = next;
        }
        return CommunityRoutes.fail("400", "no file part");
    }
}
