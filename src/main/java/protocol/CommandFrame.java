/*
 * Builds fixed 14-byte command frames and can encrypt them with AES in CBC mode. Each frame holds
 * two header bytes, a command byte at index 2, route bytes at 3 and 4, six address bytes at 5 to
 * 10, a checksum byte at 11 from Checksum.calculate(frame, 0, 11), and two footer bytes. The
 * builders share the mutable static DEFAULT_MAC_ADDRESS: a non-empty address string is parsed and
 * stored there, and a later call with an empty string reuses the last stored address.
 * buildFrameWithCommand also overwrites COMMAND_CODE, which buildDefaultFrame and
 * buildFrameWithMac read. The encrypted builders fill a frame with buildFrame and pass it to
 * encrypt.
 */
package protocol;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import util.Checksum;

public class CommandFrame {

    // 帧结构的常量
    public static final byte HEADER_1 = (byte) 0xA5;
    public static final byte HEADER_2 = (byte) 0x5A;
    /**
     * This field is not final: buildFrameWithCommand replaces it, and later default and MAC-only
     * frames then carry that command.
     */
    public static byte COMMAND_CODE = (byte) 0x80;
    public static final byte FOOTER_1 = (byte) 0xFE;
    public static final byte FOOTER_2 = (byte) 0xEF;
    //加密的key
    public static final String KEY = "YOUR_AES_KEY_16B";
    public static final String NAME = "CommandFrame";

    // 默认路由地址
    public static final byte[] DEFAULT_ROUTE_ADDRESS = {0x00, 0x01};

    // 默认MAC地址
    public static byte[] DEFAULT_MAC_ADDRESS = {(byte) 0xBA, (byte) 0xFA, (byte) 0xF3, 0x12, 0x00, 0x01};

    /**
     * 构建帧数据的默认实现
     *
     * @return 返回默认帧数据
     */
    public static byte[] buildDefaultFrame() {
        // The checksum is computed only after bytes 0 to 10 are filled, so any change to header,
        // command, route or address layout must still come before index 11.
        byte[] frame = new byte[14]; // 每次创建新的 frame
        frame[0] = HEADER_1;
        frame[1] = HEADER_2;
        frame[2] = COMMAND_CODE;
        System.arraycopy(DEFAULT_ROUTE_ADDRESS, 0, frame, 3, DEFAULT_ROUTE_ADDRESS.length);
        System.arraycopy(DEFAULT_MAC_ADDRESS, 0, frame, 5, DEFAULT_MAC_ADDRESS.length);
        frame[11] = (byte) Checksum.calculate(frame, 0, 11);
        frame[12] = FOOTER_1;
        frame[13] = FOOTER_2;
        return frame;
    }

    /**
     * 构建针对特定 MAC 地址的帧数据
     *
     * @param macAddressStr MAC地址字符串
     * @return 构建好的帧数据
     */
    public static byte[] buildFrameWithMac(String macAddressStr) {
        byte[] frame = new byte[14]; // 每次创建新的 frame
        frame[0] = HEADER_1;
        frame[1] = HEADER_2;
        frame[2] = COMMAND_CODE;
        System.arraycopy(DEFAULT_ROUTE_ADDRESS, 0, frame, 3, DEFAULT_ROUTE_ADDRESS.length);

        // 设置 MAC 地址
        if (!macAddressStr.isEmpty()) {
            // Storing the parsed address in the shared field makes it the default for every later
            // builder call that passes an empty string. A null string throws here.
            DEFAULT_MAC_ADDRESS = parseMacAddress(macAddressStr);
        }

        System.arraycopy(DEFAULT_MAC_ADDRESS, 0, frame, 5, DEFAULT_MAC_ADDRESS.length);

        // 计算校验和
        frame[11] = (byte) Checksum.calculate(frame, 0, 11);
        frame[12] = FOOTER_1;
        frame[13] = FOOTER_2;

        return frame;
    }

    /**
     * Puts command into the frame and also stores it in COMMAND_CODE for later default frames.
     */
    public static byte[] buildFrameWithCommand(String macAddressStr, byte command) {
        //设置命令码
        COMMAND_CODE = command;
        byte[] frame = new byte[14];
        frame[0] = HEADER_1;
        frame[1] = HEADER_2;
        frame[2] = command; // 命令码
        System.arraycopy(DEFAULT_ROUTE_ADDRESS, 0, frame, 3, DEFAULT_ROUTE_ADDRESS.length);
        if (!macAddressStr.isEmpty()) {
            DEFAULT_MAC_ADDRESS = parseMacAddress(macAddressStr);
        }
        System.arraycopy(DEFAULT_MAC_ADDRESS, 0, frame, 5, DEFAULT_MAC_ADDRESS.length);
        frame[11] = (byte) Checksum.calculate(frame, 0, 11);
        frame[12] = FOOTER_1;
        frame[13] = FOOTER_2;
        return frame;
    }

    /**
     * Route bytes come from the caller rather than DEFAULT_ROUTE_ADDRESS. The address follows the
     * same rule as the other builders: a non-empty string replaces the shared default.
     */
    public static byte[] buildFrame(String macAddressStr, byte commandCode, byte route1, byte route2) {
        byte[] frame = new byte[14];
        frame[0] = HEADER_1;
        frame[1] = HEADER_2;
        frame[2] = commandCode;
        frame[3] = route1;
        frame[4] = route2;
        // 设置 MAC 地址
        if (!macAddressStr.isEmpty()) {
            DEFAULT_MAC_ADDRESS = parseMacAddress(macAddressStr);
        }
        System.arraycopy(DEFAULT_MAC_ADDRESS, 0, frame, 5, DEFAULT_MAC_ADDRESS.length);
        // 计算校验和
        frame[11] = (byte) Checksum.calculate(frame, 0, 11);
        frame[12] = FOOTER_1;
        frame[13] = FOOTER_2;
        return frame;
    }

    /**
     * Packs command1 into the two route bytes of a 0x81 frame. For values below 32768 the binary
     * form is zero-padded to 15 bits and prefixed with "1", so the first route byte always has its
     * top bit set. Example: 5 gives "1000000000000101", so the route bytes are 0x80 and 0x05.
     */
    public static byte[] buildEncryptedCommand(String macAddressStr, int command1) {
        // 构建命令帧
        String binary = Integer.toBinaryString(command1);
        StringBuffer padded = new StringBuffer();
        for (int i = 0; i < 15 - binary.length(); i++) {
            padded.append("0");
        }
        padded.append(binary);
        new StringBuilder().append("补位后：").append(padded.toString());
        String bits;
        if (padded.length() < 16) {
            bits = "1" + padded.toString();
        } else {
            bits = padded.toString();
        }
        new StringBuilder().append("完整bit：").append(padded.toString());
        String command1_1 = bits.substring(0, 8);
        // For values of 65536 and above, this tail is longer than eight bits; parseInt reads all
        // of it and the byte cast keeps only its low eight bits.
        String command1_2 = bits.substring(8, bits.length());
        new StringBuilder().append("command1：").append(command1_1);
        new StringBuilder().append("command2：").append(command1_2);
        byte command1_1_b = (byte) (Integer.parseInt(command1_1, 2));
        byte command1_2_b = (byte) (Integer.parseInt(command1_2, 2));
        byte[] command = buildFrame(macAddressStr, (byte) 0x81, command1_1_b, command1_2_b);
        return encrypt(command);
    }

    /**
     * 加密方法
     *
     * @param plainText 需要加密的字节数组
     * @return 加密后的字节数组
     */
    public static byte[] encrypt(byte[] plainText) {
        try {
            byte[] iv = generateIV(); // 生成16字节的随机IV
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            SecretKeySpec secretKey = new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
            byte[] encryptedData = cipher.doFinal(plainText);

            // 将 IV 和加密后的数据一起返回
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            outputStream.write(iv); // 写入 IV
            outputStream.write(encryptedData); // 写入加密数据

            return outputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 生成随机IV
    public static byte[] generateIV() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] iv = new byte[16];
        secureRandom.nextBytes(iv);
        return iv;
    }

    /**
     * 解析 MAC 地址字符串并返回字节数组。
     *
     * @param macAddressStr MAC地址的字符串格式，如 "BA:FA:F3:12:00:01"
     * @return 返回解析后的 MAC 地址字节数组
     */
    public static byte[] parseMacAddress(String macAddressStr) {
        String[] macAddress = macAddressStr.split(":");
        byte[] macByteArray = new byte[macAddress.length];
        for (int i = 0; i < macAddress.length; i++) {
            macByteArray[i] = (byte) Integer.parseInt(macAddress[i], 16);
            new StringBuilder().append("macByteArray:").append(macByteArray[i]);
        }
        return macByteArray;
    }

    /**
     * 构建指定命令值的加密帧。
     *
     * @param macAddressStr MAC地址的字符串格式
     * @param value         需要设置的值
     * @return 加密后的字节数组
     */
    public static byte[] buildEncryptedFrameWithValue(String macAddressStr, int value) {
        // Casting to byte keeps only the low eight bits of value: 300 becomes 0x2C.
        byte[] frame = buildFrame(macAddressStr, (byte) 0x84, (byte) 0x00, (byte) value);
        return encrypt(frame);
    }

    public static byte[] buildEncryptedFrameBB(String macAddressStr) {
        byte[] frame = buildFrame(macAddressStr, (byte) 0x81, (byte) 0x00, (byte) 0xBB);
        return encrypt(frame);
    }

    public static byte[] buildEncryptedFrameAA(String macAddressStr) {
        byte[] frame = buildFrame(macAddressStr, (byte) 0x81, (byte) 0x00, (byte) 0xAA);
        return encrypt(frame);
    }

    public static byte[] buildEncryptedFrameDefault(String macAddressStr) {
        byte[] frame = buildFrame(macAddressStr, (byte) 0x80, (byte) 0x00, (byte) 0x01);
        return encrypt(frame);
    }

    public static byte[] buildEncryptedFrameWithLevel(String macAddressStr, int level) {
        // The level is added to 0xE0 and then cut to a byte: level 3 gives 0xE3, and level 32
        // wraps to 0x00.
        byte[] frame = buildFrame(macAddressStr, (byte) 0x83, (byte) 0x00, (byte) (0xE0 + level));
        return encrypt(frame);
    }
}
