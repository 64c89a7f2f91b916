package de.zenveto.utils;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends FilterOutputStream {

	/* ******** I N S T A N C E M E M B E R F I E L D S ******** */
	private boolean	breakLines;			// Break encoded lines after 76 characters
	private boolean	encode;					// Encode (true) or decode (false)
	private int			encodedSize;			// Chunk size: 3 when encoding, 4 when decoding
	private byte[] buffer;					// Buffer for holding bytes awaiting encoding or decoding
	private int			bufferLength;			// Number of bytes in buffer
	private int			lineLength;			// Number of bytes so far on this line
	private boolean	passThrough;			// Flag for skipping all translation
	private byte[] encodedBuffer;			// Output buffer for one chunk
	private int			options;					// Record options used to create the stream.
	private byte[] alphabet; // Decoding table for the given options

	public Base64OutputStream(OutputStream out, int options) {

		super(out);

		// Option bit 8 enables line breaks and bit 1 selects encoding. Without bit 1 the stream
		// decodes.
		this.breakLines = (options & 8) != 0;
		this.encode = (options & 1) != 0;
		// Encoding takes 3 raw bytes per 4 characters. Decoding takes 4 characters per block.
		this.encodedSize = this.encode ? 3 : 4;
		this.buffer = new byte[this.encodedSize];
		this.bufferLength = 0;
		this.lineLength = 0;
		this.passThrough = false;
		// Reused for every block. It holds the 4 encoded characters, or up to 3 decoded bytes.
		this.encodedBuffer = new byte[4];
		this.options = options;
		this.alphabet = Base64.getAlphabet(options);

	}

	@Override
	public void write(int theByte) throws IOException {

		if(this.passThrough) {

			this.out.write(theByte);

		} else if(this.encode) {

			this.buffer[this.bufferLength++] = (byte) theByte;

			if(this.bufferLength >= this.encodedSize) {

				this.out
						.write(Base64.encodeBlock(this.encodedBuffer, this.buffer,
								this.encodedSize, this.options));

				this.lineLength += 4; // Four characters per encoded chunk

				// Check to break the line.
				if(this.breakLines && this.lineLength >= 76) {

					this.out.write('\n');
					this.lineLength = 0;

				} // end if: end of line

				this.bufferLength = 0;

			} // end if: enough to output

		} else if(this.alphabet[theByte & 0x7f] > -5) {

			this.buffer[this.bufferLength++] = (byte) theByte;

			if(this.bufferLength >= this.encodedSize) { // Exactly 4

				int len = Base64.decodeBlock(this.buffer, 0, this.encodedBuffer, 0,
						this.options);
				this.out.write(this.encodedBuffer, 0, len);
				this.bufferLength = 0;

			}

		} else if(this.alphabet[theByte & 0x7f] != -5) {

			// Whitespace (-5) is skipped, anything else is invalid
			throw new IOException("Invalid character in Base64 data.");

		}

	}

	@Override
	public void write(byte[] data, int offset, int length) throws IOException {

		// Write? Translate?
		if(this.passThrough) {

			this.out.write(data, offset, length);

		} else {

			for(int i = 0; i < length; i++) {

				// Routing each byte through write(int) applies buffering, line breaks and
				// validation equally.
				this.write(data[offset + i]);

			} // end for: each byte written

		} // end else: non-passthrough write

	}

	/**
	 * Pads and writes out the buffer without closing the stream.
	 *
	 * @throws IOException
	 */
	public void flushBuffer() throws IOException {

		if(this.bufferLength > 0) {

			if(!this.encode) // Leftover bytes while decoding mean missing padding
				throw new IOException("Base64 input not properly padded.");

			// A partial block of 1 or 2 bytes is encoded with padding into 4 characters.
			this.out.write(Base64.encodeBlock(this.encodedBuffer, this.buffer, this.bufferLength,
					this.options));
			this.bufferLength = 0;

		}

	} // end flush

	@Override
	public void close() throws IOException {

		// Flushing must come before super.close so the last block reaches the underlying stream.
		this.flushBuffer();

		super.close();

		// After close, further writes fail instead of writing anywhere.
		this.buffer = null;
		this.out = null;

	}

}
