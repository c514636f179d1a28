/*
 * Unpacks compressed response data: Base64 text to gzip bytes to a UTF-8 string.
 */
package com.dalmevik.esb.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

/**
 * Compressed response data: gzip bytes as Base64 text.
 */
public class GZipUtils {

	public static String UnGZipStr(String data) {
		// The MIME decoder tolerates wrapped Base64. Input that is not gzip fails in the stream,
		// and bad Base64 makes the decoder throw IllegalArgumentException.
		try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getMimeDecoder().decode(data)))) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			// IOException is rethrown unchecked, so callers need no throws clause.
			throw new UncheckedIOException(e);
		}
	}
}
