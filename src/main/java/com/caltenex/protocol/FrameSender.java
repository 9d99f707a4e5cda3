/*
 * Wraps payloads in DLE STX … DLE ETX frames with an XOR checksum and exchanges them with a device
 * through a Transport. handshake writes two wakeup bytes, waits 1.5 seconds, sends a three-byte
 * frame and succeeds only on a three-byte reply. exchange hands off to transceive, which adds a
 * two-byte length and sequence header, makes up to three attempts and copies the reply out.
 * sendChunked cuts data into blocks sized by Config.version(), and sendPacket adds a header from
 * writeHeader to each packet. The static blockSize and payloadSize are shared by every instance,
 * and sendChunked must set them before sendPacket reads them.
 */
package com.caltenex.protocol;

/**
 * Frame transport handler
 * Handles connection handshake and data exchange
 */
public class FrameSender {
    
    final int DLE = 0x10;
    final int STX = 0x02;
    final int ETX = 0x03;
    final int FRAME_MARKER = 0xC0;
    /**
     * In transceive the low three bits of a reply's first byte are the high bits of its payload
     * length, and the second byte holds the low eight.
     */
    final int LENGTH_MASK = 7;
    final int HIGH_BIT_SHIFT = 56;
    final int NO_ERROR = 0;


    final int BYTE_BITS = 8;
    final int WINDOW_SIZE = 16;

    final int TYPE_REQUEST = 0x01;
    final int TYPE_REPLY = 0x02;
    final int TYPE_ACK = 0x03;
    /**
     * Sizes txBuffer and rxBuffer, so transceive accepts at most 1498 data bytes behind its two
     * header bytes.
     */
    final int MAX_BUFFER_SIZE = 1500;
    
    /**
     * statusMode values that resolveStatus turns into the status byte of each packet header.
     */
    private static final int TRANSFER_NONE = 0x21;
    private static final int TRANSFER_STREAM = 0x23;
    private static final int TRANSFER_FILE = 0x24;
    private static final int HEADER_LENGTH = 4;


    private static int statusMode = 0x00;
    private static int bytesWritten = 0x00;
    private static int blockSize = 0x00;
    private static int payloadSize = 0x00;
    
    /**
     * Version 1 splits 256-byte blocks into 16-byte packets and later versions split 3840-byte
     * blocks into 240-byte packets, so either way a full block is 16 packets.
     */
    private static final int SMALL_PAYLOAD = 16;
    private static final int LARGE_PAYLOAD = 240;
    private static final int BLOCK_LIMIT = 16;
    
    private int retryCount;


    /**
     * receiveFrame returns errResponse, errBadFooter, errLength or errChecksum; transceive returns
     * errRecvFailed, errSeqMismatch or errSendFailed.
     */
    final int errFrameStart = -1001; // 0xFFFFFC17;
    final int errResponse = -1002; // 0xFFFFFC16;
    final int errBadHeader = -1003; // 0xFFFFFC15;
    final int errBadFooter = -1004; // 0xFFFFFC14;
    final int errChecksum = -1005; // 0xFFFFFC13;
    final int errLength = -1006; // 0xFFFFFC12;
    final int errDataOverrun = -1007;  // 0xFFFFFC11;

    final int errSendFailed = -1201;  // 0xFFFFFB4F;
    final int errRecvFailed = -1202;  // 0xFFFFFB4E;
    final int errBusy = -1203;        // 0xFFFFFB4D;
    final int errSeqMismatch = -1204; // 0xFFFFFB4C;
    final int errCancelled = -1205;   // 0xFFFFFB4B;
    final int errVersion = -1206;     // 0xFFFFFB4A;
    final int errAborted = -1207;     // 0xFFFFFB49;
    final int errNotSupported = -1212; // 0xFFFFFB44;
    
    final int errNoDevice = -1302;    // 0xFFFFFAEA;


    //SLIP protocol
    final int slipEnd      = 0xC0;
    /**
     * handshake sends slipEsc followed by slipEscOther as its wakeup bytes.
     */
    final int slipEsc      = 0xDB;
    final int slipEscEnd   = 0xDC;
    final int slipEscEsc   = 0xDD;
    final int slipEscOther = 0xDE;

    /**
     * Reused by transceive and handshake, so calls on one instance must not overlap.
     */
    private byte[] txBuffer = new byte[MAX_BUFFER_SIZE];
    private byte[] rxBuffer = new byte[MAX_BUFFER_SIZE];
    /**
     * Only the low two bits reach the wire, because seq << 6 is cast to a byte: seq 5 gives 0x140,
     * which is sent as 0x40.
     */
    private int sequence = 0;
    private boolean stopped = false;
    

    /**
     * stream gives 47; file gives 47 until bytesWritten reaches blockSize, then 37 and clears
     * blockSize; 0x26 gives 0 and clears statusMode; none gives 34; anything else gives 32.
     */
    private int resolveStatus() {
        switch (statusMode) {
            case TRANSFER_STREAM:
                return 47;
            case TRANSFER_FILE:
                if (bytesWritten < blockSize) {
                    return 47;
                }
                blockSize = 0;
                return 37;
            case 0x26:
            	statusMode = 0;
                return 0;
            case TRANSFER_NONE:
                return 34;
            default:
                return 32;
        }
    }

    /**
     * Frame is DLE STX, then the payload with each DLE doubled, then DLE ETX, then the XOR of the
     * unescaped payload (doubled if it equals DLE). Payload {0x01, 0x10} gives 10 02 01 10 10 10
     * 03 11. The worst case is twice the payload plus 6 bytes, and the frame is sized for it.
     * Returns the transport result, and callers treat 0 as sent.
     */
    private int sendFrame(Transport transport, int dataLength, byte[] data) {
        byte[] frame = new byte[2 * dataLength + 6];
        int frameIdx = 0;
        int checksum = 0;

        frame[frameIdx++] = (byte) DLE;
        frame[frameIdx++] = (byte) STX;

        for (int i = 0; i < dataLength; i++) {
            int b = data[i];
            frame[frameIdx++] = (byte) b;
            checksum ^= b;
            if (b == DLE) {
                frame[frameIdx++] = (byte) DLE;
            }
        }

        frame[frameIdx++] = (byte) DLE;
        frame[frameIdx++] = (byte) ETX;

        frame[frameIdx++] = (byte) checksum;
        if (checksum == DLE) {
            frame[frameIdx++] = (byte) DLE;
        }

        // frameIdx, not frame.length, so the unused tail of the worst-case buffer is not written.
        return transport.write(frame, frameIdx);
    }

    /**
     * Returns the count of unstuffed bytes put in outBuf, or errResponse on a timeout before DLE
     * STX, -1 on a timeout inside the frame, errBadFooter, errLength or errChecksum. The example
     * in sendFrame's comment decodes to {0x01, 0x10} and returns 2.
     */
    private int receiveFrame(Transport transport, int maxLength, byte[] outBuf, int timeout) {
        while (true) {
            byte[] b = transport.read(1, timeout);
            if (b == null) {
                return errResponse;
            }
            // Bytes before the opening DLE STX are dropped; a DLE followed by anything but STX
            // consumes both bytes and the search goes on.
            if (b[0] != DLE) {
                continue;
            }
            b = transport.read(1, timeout);
            if (b == null) {
                return errResponse;
            }
            if (b[0] == STX) {
                break;
            }
        }

        int length = 0;
        int checksum = 0;
        int outIdx = 0;

        while (true) {
            byte[] b = transport.read(1, timeout);
            if (b == null) {
                return -1;
            }
            int c = b[0];
            if (c == DLE) {
                b = transport.read(1, timeout);
                if (b == null) {
                    return -1;
                }
                c = b[0];
                if (c == ETX) {
                    break;
                }
                // DLE DLE decodes to a single 0x10 data byte; any other byte after a DLE is a
                // framing error.
                if (c != DLE) {
                    return errBadFooter;
                }
            }

            // Checked before storing, so outBuf never receives more than maxLength bytes.
            if (length >= maxLength) {
                return errLength;
            }
            checksum ^= c;
            outBuf[outIdx++] = (byte) c;
            length++;
        }

        byte[] b = transport.read(1, timeout);
        if (b == null) {
            return -1;
        }

        int expected = b[0];
        // The checksum is stuffed like data, so a checksum of 0x10 arrives as DLE DLE.
        if (expected == DLE) {
            b = transport.read(1, timeout);
            if (b == null) {
                return -1;
            }
            expected = b[0];
            if (expected != DLE) {
                return errBadFooter;
            }
        }
        if (expected != checksum) {
            return errChecksum;
        }
        return length;
    }

    /**
     * Returns -1 below version 1, otherwise sends whole blocks and then one short remainder block:
     * 600 bytes on version 1 go as 256, 256 and 88. Returns 0 without looking at what sendPacket
     * reports.
     */
    private int sendChunked(Transport transport, int totalLength, byte[] data, int dataLength, byte[] result, int extractSize) {
        // Must come first, because sendPacket divides by payloadSize.
        if (Config.version() == 1) {
            blockSize = 256;
            payloadSize = SMALL_PAYLOAD;
        } else {
            if (Config.version() < 2) {
                return -1;
            }
            blockSize = 3840;
            payloadSize = LARGE_PAYLOAD;
        }

        int remainder = totalLength % blockSize;
        int offset = 0;

        for (int i = 0; i < totalLength / blockSize; i++) {
            byte[] block = new byte[blockSize];
            System.arraycopy(data, offset, block, 0, blockSize);
            offset += blockSize;
            sendPacket(transport, extractSize, block, blockSize);
        }

        if (remainder != 0) {
            byte[] block = new byte[remainder];
            System.arraycopy(data, offset, block, 0, remainder);
            sendPacket(transport, extractSize, block, remainder);
        }

        return 0;
    }

    /**
     * Byte 0 is Encoder's parse of a string built from zeros, byte 1 the low byte of
     * resolveStatus(), byte 2 Encoder's parse of index and total each padded to four, and byte 3
     * the chunk size cast to a byte.
     */
    private void writeHeader(int index, int total, int size, byte[] out) {
        String part1 = Encoder.pad(Encoder.toHex(0), 4) + Encoder.pad(String.valueOf(0), 1);
        String part2 = part1 + Encoder.pad(String.valueOf(0), 3);
        int flags = Encoder.parseHex(part2);

        out[0] = (byte) flags;
        out[1] = (byte) (resolveStatus() & 0xFF);
        out[2] = (byte) Encoder.parseHex(Encoder.pad(Encoder.toHex(index), 4) + Encoder.pad(Encoder.toHex(total), 4));
        out[3] = (byte) size;
    }

    /**
     * Splits one block into payloadSize chunks, each behind a header with its index and the chunk
     * count. 88 bytes at 16 per packet give five full packets and one of 8 bytes, with blocks 6
     * and indexes 0 to 5. Send results are not checked.
     */
    private int sendPacket(Transport transport, int extractSize, byte[] data, int dataLength) {
        int remainder = dataLength % payloadSize;
        int blocks = dataLength / payloadSize + (remainder != 0 ? 1 : 0);
        int index = 0;
        int offset = 0;

        for (int i = 0; i < dataLength / payloadSize; i++) {
            byte[] packet = new byte[payloadSize + HEADER_LENGTH];
            writeHeader(index, blocks, payloadSize, packet);
            System.arraycopy(data, offset, packet, HEADER_LENGTH, payloadSize);
            sendFrame(transport, payloadSize + HEADER_LENGTH, packet);
            index++;
            // 15 is never written: a 16-packet block uses indexes 0 to 14 and then 0 again.
            if (index == 15) {
                index = 0;
            }
            offset += payloadSize;
        }

        if (remainder != 0) {
            byte[] packet = new byte[remainder + HEADER_LENGTH];
            writeHeader(index, blocks, remainder, packet);
            System.arraycopy(data, offset, packet, HEADER_LENGTH, remainder);
            sendFrame(transport, remainder + HEADER_LENGTH, packet);
        }

        return 1;
    }

    /**
     * Returns the reply's payload length after copying it into result. Example: 5 data bytes at
     * seq 1 give header 0x50 0x05 and a 7-byte frame payload. Attempts stop after three or once
     * Config.cancelled is set.
     */
    private int transceive(Transport transport, int dataLength, byte[] data, int resultLength, byte[] result, int timeout) {
        if (dataLength > txBuffer.length - 2) {
            return errRecvFailed;
        }

        // Keeps the original length, since the copy loop counts dataLength down to 0.
        int offset = dataLength;
        int seq = sequence;
        sequence++;

        // first header byte: high length bits, 0x10 flag and the sequence number in the top bits
        txBuffer[0] = (byte) (dataLength >> BYTE_BITS | 0x10 | seq << 6);
        txBuffer[1] = (byte) dataLength;

        int txIdx = 2;
        int dataIdx = 0;
        while (dataLength != 0) {
            txBuffer[txIdx] = data[dataIdx];
            dataLength--;
            txIdx++;
            dataIdx++;
        }

        retryCount = 0;
        while (retryCount < 3 && !Config.cancelled) {
            transport.clear();
            int sendResult = sendFrame(transport, offset + 2, txBuffer);
            
            retryCount++;
            if (sendResult == NO_ERROR) {
                int received = receiveFrame(transport, rxBuffer.length, rxBuffer, timeout);
                // A timeout, framing error or length mismatch moves on to the next attempt. A
                // reply longer than resultLength returns errSeqMismatch at once, without a retry.
                if (received > 0) {
                    int payloadLen = received - 2;
                    // Header 0x01 0x2C gives 1 * 256 + 44 = 300, which must equal the bytes
                    // received minus the 2 header bytes.
                    int size = ((rxBuffer[0] & LENGTH_MASK) * 0x100) + (rxBuffer[1] & 0xFF);
                    if (payloadLen == size) {
                        if (payloadLen > resultLength) {
                            return errSeqMismatch;
                        }
                        int resultIdx = 0;
                        int rIdx = 2;
                        while (payloadLen != 0) {
                            result[resultIdx] = rxBuffer[rIdx];
                            payloadLen--;
                            resultIdx++;
                            rIdx++;
                        }
                        return size;
                    }
                }
            }
        }
        return errSendFailed;
    }

    /**
     * A failed write, failed send or timeout leaves result other than 3 and gives -1. An
     * interrupted sleep is printed and the handshake goes on.
     */
    int handshake(Transport transport) {
        int result = NO_ERROR;
        byte[] wakeup = new byte[2];
        wakeup[0] = (byte) slipEsc;
        wakeup[1] = (byte) slipEscOther;
        int written = transport.write(wakeup, 2);
        
        try {
            Thread.sleep(1500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        
        // The request is built in txBuffer, overwriting its first three bytes.
        txBuffer[0] = (byte) 0x00;
        txBuffer[1] = (byte) 0x01;
        txBuffer[2] = (byte) 0x01;
        int sent = written;
        if (written == NO_ERROR) {
            sent = sendFrame(transport, 3, txBuffer);
        }
        
        if (sent == NO_ERROR) {
            result = receiveFrame(transport, rxBuffer.length, rxBuffer, 10000);
        }
        
        if (result == 3) {
            return NO_ERROR;
        }
        return -1;
    }

    int exchange(Transport transport, int dataLength, byte[] data, int resultLength, byte[] result, int timeout) {
        return transceive(transport, dataLength, data, resultLength, result, timeout);
    }

}
