/*
 * A Runnable that writes a byte array to a path, creating missing parent folders first; DiskCache
 * starts one on a new thread for each downloaded image.
 */
package com.elvonia.sq.doctor.okhttputils.image.cache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 存储到文件线程
 *
 */
public class FileSaver implements Runnable
{
    private String path;
    private byte[] bytes;

    public FileSaver(String path, byte[] bytes)
    {
        this.path = path;
        this.bytes = bytes;
    }

    @Override
    public void run()
    {
        FileOutputStream out = null;
        try
        {
            File f = new File(path);
            if (!f.getParentFile().exists())
            {
                f.getParentFile().mkdirs();
            }
            // The file is overwritten, not appended to; failures are only printed, and the stream
            // is closed in finally whether or not the write worked.
            out = new FileOutputStream(path);
            out.write(bytes);
            out.flush();
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            if (out != null)
                try
                {
                    out.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
        }
    }

}
