/*
 * Decodes a MaxiCode symbol from an image that holds nothing but that symbol. It works only when
 * the PURE_BARCODE hint is present. It finds the bounding box of all black pixels in the binarized
 * matrix, samples a 30 by 33 module grid from that box, and passes the grid and hints to the
 * shared Decoder. The Result carries the decoded text and raw bytes, no result points, and the
 * error correction level when the decoder reports one.
 */
package barcode.maxicode;

import com.google.zxing.BinaryBitmap;

import java.text.DecimalFormat;
import java.util.Map;

import com.google.zxing.common.DecoderResult;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.maxicode.decoder.Decoder;

/**
 * Decodes a MaxiCode from an image that holds only the barcode.
 */
public final class MaxiCodeReader implements Reader {

    /**
     * Empty array shared by every result, since this reader locates no finder or corner points to
     * report.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    public final Decoder decoder = new Decoder();

    @Override
    public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
        // Passing null hints means this overload always ends in NotFoundException at the hint
        // check below.
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws ChecksumException, FormatException, NotFoundException {

        // With no locator for rotated or embedded symbols, the whole image is taken to be the
        // symbol, so only callers who assert that through PURE_BARCODE get past here.
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            throw NotFoundException.getNotFoundInstance();
        }

        BitMatrix bits = image.getBlackMatrix();
        // The left and top bounds start past the image and the right and bottom bounds start at
        // -1, so the first black bit replaces them all; an all-white image leaves them crossed and
        // yields no rectangle.
        int left = bits.getWidth();
        int top = bits.getHeight();
        int right = -1;
        int bottom = -1;
        int width = bits.getRowSize();
        for (int y = 0; y < bits.getHeight(); y++) {
            // Each int packs 32 columns, with bit b of word i standing for column i*32+b, low bit
            // first.
            int[] bitsArray = bits.getRow(y, null).getBitArray();
            for (int i = 0; i < width; i++) {
                int xx = bitsArray[i];
                if (xx != 0) {
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                    // The column search in a word is skipped when the word's first column cannot
                    // move the left edge.
                    int pos = i << 5;
                    if (pos < left) {
                        int offset = 0;
                        // This finds the lowest set bit. Shifting left by 31-offset keeps only
                        // bits 0..offset, so for xx=0b1000 the loop stops at offset 3 and the
                        // leftmost black column is pos+3.
                        while (((xx << (31 - offset)) & 0xffffffff) == 0) {
                            offset++;
                        }
                        if (pos + offset < left) {
                            left = pos + offset;
                        }
                    }
                    if (pos + 31 > right) {
                        int offset = 31;
                        // The unsigned shift walks down from bit 31 to the highest set bit without
                        // sign extension; for xx=0b1000 it stops at offset 3.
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

        // Bounds are inclusive, so left 10 and right 19 give a width of 10.
        int[] enclosingRectangle = (right >= left && bottom >= top)
                ? new int[]{left, top, right - left + 1, bottom - top + 1}
                : null;

        if (enclosingRectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        int x = enclosingRectangle[0];
        int y = enclosingRectangle[1];
        int width1 = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        // The symbol is sampled as 33 rows of 30 modules, odd rows shifted by half a module
        int bitsX = (30 + java.lang.Integer.SIZE - 1) / java.lang.Integer.SIZE;
        BitMatrix grid = new BitMatrix(30, 33);
        for (int row = 0; row < 33; row++) {
            // Each row is sampled at its vertical centre: with height 66, row 0 reads y+1 and row
            // 1 reads y+3.
            int iy = y + (height * row + height / 2) / 33;
            for (int col = 0; col < 30; col++) {
                // Odd rows add half the box width before dividing by 30, which shifts them half a
                // module. With width 60, column 0 samples x+1 on even rows and x+2 on odd rows.
                int xOffset = row % 2 * width1 / 2;
                int ix = x + (xOffset + width1 * col + width1 / 2) / 30;
                if (bits.get(ix, iy)) {
                    grid.set(col, row);
                }
            }
        }

        // A ChecksumException or FormatException from the decoder propagates to the caller
        // unchanged.
        DecoderResult decoderResult = decoder.decode(grid, hints);
        String resultString = decoderResult.getText();
        String ecLevel = decoderResult.getECLevel();
        Result r = new Result(resultString,
                decoderResult.getRawBytes(),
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
