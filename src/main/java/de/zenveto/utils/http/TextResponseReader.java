/*
 * Reads a response body to its end and decodes it as UTF-8, ignoring the headers. readText is
 * public so other handlers can reuse it apart from the status check.
 */
package de.zenveto.utils.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Response handler that reads the response content as a UTF-8 string.
 *
 */
public final class TextResponseReader extends BaseResponseHandler<String> {

	@Override
	public String parseResponse(InputStream content, Map<String, List<String>> headers) throws IOException {
		return readText(content, headers);
	}

	public String readText(InputStream content, Map<String, List<String>> headers) throws IOException {
        return new String(readBytes(content), "UTF-8");
    }

    /**
     * Collects 1024-byte reads in memory until read returns -1, so the whole body is held at once.
     */
    private byte[] readBytes(InputStream content) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        byte[] data = new byte[1024];
        int bytes = 0;
        while ((bytes = content.read(data)) != -1) {
            buffer.write(data, 0, bytes);
        }
        byte[] bytes1 = buffer.toByteArray();
        return bytes1;
    }
}
