/*
 * Tests PrintImageSizeUtils.compressImage with an in-memory multipart upload. A real picture must
 * come back at the requested size and type, and bytes that are no picture must raise an
 * IOException whose message names the uploaded file.
 */
package com.wellebex.bkos.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

public class PrintImageSizeUtilsTest {

	/** 上传的图片按指定宽高和类型输出 */
	@Test
	public void uploadedPictureComesBackAtTheNewSize() throws Exception {
		ByteArrayOutputStream src = new ByteArrayOutputStream();
		// A 200x100 PNG scaled to 50x40 shows the output takes the exact size asked for and does
		// not keep the source aspect ratio.
		ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", src);
		MockMultipartFile file = new MockMultipartFile("file", "a.png", "image/png", src.toByteArray());
		ByteArrayOutputStream out = PrintImageSizeUtils.compressImage(file, "jpeg", 50, 40);
		BufferedImage img = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(50, img.getWidth());
		assertEquals(40, img.getHeight());
	}

	/** 不是图片的文件以IOException报告 */
	@Test
	public void fileThatIsNoPictureIsReported() throws Exception {
		MockMultipartFile file = new MockMultipartFile("file", "a.txt", "text/plain", "not a picture".getBytes("UTF-8"));
		try {
			PrintImageSizeUtils.compressImage(file, "jpeg", 50, 40);
			fail("no picture");
		} catch (IOException e) {
			// The message holds the original filename of the multipart file, so this text must
			// change if the test filename changes.
			assertEquals("BufferedImage read error ,file is a.txt", e.getMessage());
		}
	}
}
