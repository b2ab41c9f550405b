/*
 * Resizes an image to a fixed width and height and encodes it into an in-memory byte stream in a
 * chosen format. Both compressImage overloads, one taking an uploaded file and one an already
 * decoded image, hand off to disposeImage. disposeImage draws a smoothly scaled copy onto a new
 * RGB canvas, and OutImage then encodes that canvas. disposeImage is static synchronized, so only
 * one resize runs at a time across the class.
 */
package com.wellebex.bkos.common.util;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.springframework.web.multipart.MultipartFile;

public class PrintImageSizeUtils {

    
    /**
     * 按照指定大小缩放图片
     * 
     * @param file
     *            上传的源图片文件
     * @param new_w
     *            转换后的图片的宽
     * @param new_h
     *            转换后的图片的高
     * @param outType
     *            转换的图片类型 如 jpeg png bmp 等等
     * @return 转换后的图片二进制流
     */
    public static ByteArrayOutputStream compressImage(MultipartFile file, String outType, int new_w, int new_h) throws IOException {
    	// ImageIO.read returns null when no registered reader recognizes the bytes, so this check
    	// turns an unsupported format into an IOException naming the upload.
    	BufferedImage src = ImageIO.read(file.getInputStream());
    	if (src == null)
    		throw new IOException("BufferedImage read error ,file is " + file.getOriginalFilename());
        return disposeImage(src, outType, new_w, new_h);
    }

    /**
     * 按照指定大小缩放图片
     * 
     * @param src
     *            源图片
     * @param new_w
     *            转换后的图片的宽
     * @param new_h
     *            转换后的图片的高
     * @param outType
     *            转换的图片类型 如 jpeg png bmp 等等
     * @return 转换后的图片二进制流
     */
    public static  ByteArrayOutputStream compressImage(BufferedImage src, String outType, int new_w, int new_h)
            throws IOException {
    	
        return disposeImage(src, outType, new_w, new_h);
    }

    // 数据处理
    private static synchronized ByteArrayOutputStream disposeImage(BufferedImage src, String outType, int new_w, int new_h) {
        System.setProperty("java.awt.headless", "true");
        // TYPE_INT_RGB has no alpha channel, so transparency in the source is not kept.
        BufferedImage newImg = new BufferedImage(new_w, new_h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g=newImg.createGraphics();
     // 平滑缩放图像  
        RenderingHints renderingHints = new RenderingHints( RenderingHints.KEY_ANTIALIASING,  
                RenderingHints.VALUE_ANTIALIAS_ON);  
        renderingHints.put( RenderingHints.KEY_RENDERING,  
                RenderingHints.VALUE_RENDER_QUALITY);  
        g.setRenderingHints(renderingHints); 
        // Scaling stretches to exactly new_w by new_h without keeping the aspect ratio: 800x600
        // into 200x200 shrinks the width by 4 and the height by 3.
        g.drawImage(src.getScaledInstance(new_w, new_h, java.awt.Image.SCALE_SMOOTH), 0, 0, null);
        g.dispose();
        // 按指定类型输出
        return OutImage(newImg, outType);
    }

    // 输出成二进制流
    private static ByteArrayOutputStream OutImage(BufferedImage newImg, String outType) {
    	ByteArrayOutputStream out = new ByteArrayOutputStream();
    	try {
			 // ImageIO.write returns false when no writer exists for outType, which becomes an
			 // IllegalArgumentException that the IOException catch below does not intercept.
			 boolean flag = ImageIO.write(newImg, outType, out);
			if (!flag)
			throw new IllegalArgumentException("BufferedImage write error ,type is" + outType);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out;
    }
}
