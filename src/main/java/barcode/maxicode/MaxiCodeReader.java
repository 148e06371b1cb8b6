package barcode.maxicode;

import g4.BinaryBitmap;

import java.text.DecimalFormat;
import java.util.Map;

import lookup.BitTables;

import m9.BarcodeFormat;
import m9.ChecksumException;
import m9.DecodeHintType;
import m9.FormatException;
import m9.NotFoundException;
import m9.Reader;
import m9.Result;
import m9.ResultMetadataType;
import m9.ResultPoint;

import s9.BitMatrix;

import x8.c_2;

import z9.DecodedBitStreamParser;

/**
 * Decodes a MaxiCode from an image that holds only the barcode.
 */
public final class MaxiCodeReader implements Reader {

    /**
     * Returned as the result points, since the pure-image path never locates finder or corner
     * points.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    public final c_2 decoder = new c_2(1);

    @Override
    public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws ChecksumException, FormatException, NotFoundException {

        // Only the pure-barcode path exists. Without the PURE_BARCODE hint nothing is tried, even
        // when other hints are given.
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            throw NotFoundException.s;
        }

        BitMatrix bits = image.c();
        int left = bits.q;
        int top = bits.r;
        int right = -1;
        int bottom = -1;
        int width = bits.s;
        int[] bitsArray = bits.t;
        // Finds the bounding box of all set pixels. Each int of bitsArray packs 32 pixels of a
        // row, so word i starts at x = i << 5; word 2 covers x 64 to 95.
        for (int y = 0; y < bits.r; y++) {
            int iOffset = y * width;
            for (int i = 0; i < width; i++) {
                int xx = bitsArray[iOffset + i];
                if (xx != 0) {
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                    int pos = i << 5;
                    // Skipped when the word starts right of the current left edge, since none of
                    // its bits can lower it.
                    if (pos < left) {
                        int offset = 0;
                        // Counts up to the lowest set bit, and stops because xx is nonzero. For xx
                        // = 0b1000 this gives offset 3.
                        while (((xx << (31 - offset)) & 0xffffffff) == 0) {
                            offset++;
                        }
                        if (pos + offset < left) {
                            left = pos + offset;
                        }
                    }
                    // Skipped when the word's last bit is not past the current right edge.
                    if (pos + 31 > right) {
                        int offset = 31;
                        // Counts down to the highest set bit, and stops because xx is nonzero.
                        while (xx >>> offset == 0) {
                            offset--;
                        }
                        if (pos + offset > right) {
                            right = pos + offset;
                        }
                    }
                }
            }
        }

        // With no set pixel, right stays -1, so an empty image gives null here and
        // NotFoundException below.
        int[] enclosingRectangle = (right >= left && bottom >= top)
                ? new int[]{left, top, right - left + 1, bottom - top + 1}
                : null;

        if (enclosingRectangle == null) {
            throw NotFoundException.s;
        }

        int x = enclosingRectangle[0];
        int y = enclosingRectangle[1];
        int width1 = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        // The symbol is sampled as 33 rows of 30 modules, odd rows shifted by half a module
        int bitsX = (30 + java.lang.Integer.SIZE - 1) / java.lang.Integer.SIZE;
        // The 30 modules of a row fit in one int, so bitsX is 1 and each grid row is a single
        // word.
        int[] grid = new int[bitsX * 33];
        for (int row = 0; row < 33; row++) {
            // Samples the centre of each of 33 equal rows. With height 330, row 0 is read at y + 5
            // and row 1 at y + 15.
            int iy = y + (height * row + height / 2) / 33;
            for (int col = 0; col < 30; col++) {
                // This is (row % 2) * width1 / 2: 0 on even rows and half a module after the / 30
                // on odd rows. With width1 300, column 0 is read at x + 5 on row 0 and at x + 10
                // on row 1.
                int xOffset = row % 2 * width1 / 2;
                int ix = x + (xOffset + width1 * col + width1 / 2) / 30;
                if (bits.b(ix, iy)) {
                    grid[col / java.lang.Integer.SIZE + row * bitsX] |= (1 << col % java.lang.Integer.SIZE);
                }
            }
        }

        // 144 codewords of 6 bits each. Negative table entries are skipped. Bit n goes to codeword
        // n / 6, most significant bit first, so bit 13 sets 0x10 in codeword 2.
        byte[] codewords = new byte[144];
        for (int row = 0; row < 33; row++) {
            int[] bitNumbers = BitTables.BIT_NUMBERS[row];
            for (int col = 0; col < 30; col++) {
                int bit = bitNumbers[col];
                if (bit >= 0 && ((grid[col / java.lang.Integer.SIZE + row * bitsX] >>> (col & 0x1f)) & 1) != 0) {
                    codewords[bit / 6] |= (byte) (1 << (5 - bit % 6));
                }
            }
        }

        // The mode is read from codewords[0] only after this call on the first 10 codewords, so
        // the order matters.
        decoder.a(codewords, 0, 10, 10, 0);
        int mode = codewords[0] & 0x0F;
        int dataLength;
        // Modes 2 to 4 and mode 5 split codewords 20 onward differently and have different data
        // lengths. Any other mode is rejected.
        if (mode == 2 || mode == 3 || mode == 4) {
            decoder.a(codewords, 20, 84, 40, 1);
            decoder.a(codewords, 20, 84, 40, 2);
            dataLength = 94;
        } else if (mode == 5) {
            decoder.a(codewords, 20, 68, 56, 1);
            decoder.a(codewords, 20, 68, 56, 2);
            dataLength = 78;
        } else {
            throw FormatException.a();
        }
        byte[] resultBytes = new byte[dataLength];
        // Codewords 10 to 19 are not copied. resultBytes holds codewords 0-9, then dataLength - 10
        // codewords from index 20, e.g. codewords 20-87 for mode 5.
        System.arraycopy(codewords, 0, resultBytes, 0, 10);
        System.arraycopy(codewords, 20, resultBytes, 10, dataLength - 10);
        StringBuilder result = new StringBuilder(144);
        switch (mode) {
            case 2:
            case 3:
                String postcode;
                if (mode == 2) {
                    // Mode 2 has a numeric postcode. A second field gives its digit count, which
                    // sets the zero padding: count 5 and value 123 give "00123".
                    int pc = DecodedBitStreamParser.getInt(resultBytes, new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19,
                            20, 21, 22, 23, 24, 13, 14, 15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2});
                    DecimalFormat df = new DecimalFormat("0000000000".substring(0, DecodedBitStreamParser.getInt(resultBytes,
                            new byte[]{39, 40, 41, 42, 31, 32})));
                    postcode = df.format(pc);
                } else {
                    // In mode 3 the postcode is six characters, each chosen by its own six-bit
                    // field, in the listed order.
                    StringBuilder pcInteger = new StringBuilder();
                    pcInteger.append(DecodedBitStreamParser.a[0].charAt(DecodedBitStreamParser.getInt(resultBytes, new byte[]{
                            39, 40, 41, 42, 31, 32})));
                    pcInteger.append(DecodedBitStreamParser.a[0].charAt(DecodedBitStreamParser.getInt(resultBytes, new byte[]{
                            33, 34, 35, 36, 25, 26})));
                    pcInteger.append(DecodedBitStreamParser.a[0].charAt(DecodedBitStreamParser.getInt(resultBytes, new byte[]{
                            27, 28, 29, 30, 19, 20})));
                    pcInteger.append(DecodedBitStreamParser.a[0].charAt(DecodedBitStreamParser.getInt(resultBytes, new byte[]{
                            21, 22, 23, 24, 13, 14})));
                    pcInteger.append(DecodedBitStreamParser.a[0].charAt(DecodedBitStreamParser.getInt(resultBytes, new byte[]{
                            15, 16, 17, 18, 7, 8})));
                    pcInteger.append(DecodedBitStreamParser.a[0].charAt(DecodedBitStreamParser.getInt(resultBytes, new byte[]{
                            9, 10, 11, 12, 1, 2})));
                    postcode = pcInteger.toString();
                }
                // Country and service codes are padded to three digits, so 7 becomes "007".
                DecimalFormat threeDigits = new DecimalFormat("000");
                String countryCode = threeDigits.format(DecodedBitStreamParser.getInt(resultBytes, new byte[]{
                        53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
                String serviceCode = threeDigits.format(DecodedBitStreamParser.getInt(resultBytes, new byte[]{55, 56, 57,
                        58, 59, 60, 49, 50, 51, 52}));
                // The text starts at index 10, after the structured fields, and its 84 bytes reach
                // the end of resultBytes.
                result.append(DecodedBitStreamParser.getMessage(resultBytes, 10, 84));
                // When the text opens with this 7-character header, the fields go after 9
                // characters: the header plus the two characters that follow it. Otherwise they
                // lead the text. Each field ends with 0x1D.
                if (result.toString().startsWith("[)>\u001E01\u001D")) {
                    result.insert(9, postcode + (char) 0x1D + countryCode + (char) 0x1D + serviceCode + (char) 0x1D);
                } else {
                    result.insert(0, postcode + (char) 0x1D + countryCode + (char) 0x1D + serviceCode + (char) 0x1D);
                }
                break;
            case 4:
                // Modes 4 and 5 skip only byte 0. 1 + 93 and 1 + 77 match the two data lengths.
                result.append(DecodedBitStreamParser.getMessage(resultBytes, 1, 93));
                break;
            case 5:
                result.append(DecodedBitStreamParser.getMessage(resultBytes, 1, 77));
                break;
        }

        String resultString = result.toString();
        // The mode number is also reported as the error correction level.
        String ecLevel = String.valueOf(mode);
        Result r = new Result(resultString,
                resultBytes,
                NO_POINTS,
                BarcodeFormat.MAXICODE);
        if (ecLevel != null) {
            r.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return r;
    }

    @Override
    public void reset() {
        // do nothing
    }
}
