package unnamed;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The part of an audio file that holds its samples: the header bytes to skip and the bytes to copy (-1: up to the
 * end), with the sample format. A WAV file is read from its header; any other file counts as raw 16 kHz mono PCM.
 */
public final class FileRange {
    public long skipBytes;
    public long copyBytes = -1L;
    public int sampleRate = 16000;
    public int channelCount = 1;
    public int bitsPerSample = 16;

    public static FileRange read(File file) throws IOException {
        FileRange range = new FileRange();
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] id = new byte[4];
            if (file.length() < 12) {
                return range;
            }
            in.readFully(id);
            if (!new String(id, "US-ASCII").equals("RIFF")) {
                return range;
            }
            in.readInt();
            in.readFully(id);
            if (!new String(id, "US-ASCII").equals("WAVE")) {
                return range;
            }
            long offset = 12;
            while (offset + 8 <= file.length()) {
                in.readFully(id);
                long size = Integer.reverseBytes(in.readInt()) & 0xFFFFFFFFL;
                offset += 8;
                String chunk = new String(id, "US-ASCII");
                if (chunk.equals("data")) {
                    range.skipBytes = offset;
                    // an unknown size (0 or all bits set, as streaming writers leave it) means up to the end
                    range.copyBytes = size == 0 || size == 0xFFFFFFFFL ? -1L : size;
                    return range;
                }
                long skip = size + (size & 1);
                if (chunk.equals("fmt ") && size >= 16) {
                    in.readShort();
                    range.channelCount = Short.reverseBytes(in.readShort());
                    range.sampleRate = Integer.reverseBytes(in.readInt());
                    in.readInt();
                    in.readShort();
                    range.bitsPerSample = Short.reverseBytes(in.readShort());
                    skip -= 16;
                }
                in.skipBytes((int) skip);
                offset += size + (size & 1);
            }
        }
        return range;
    }
}
