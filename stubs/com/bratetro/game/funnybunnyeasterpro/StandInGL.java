package com.bratetro.game.funnybunnyeasterpro;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone's GPU: a GL10 that draws nothing. It hands out texture names and counts
 * the quads drawn (glDraw* calls) since the frame began with glClear.
 */
public final class StandInGL implements InvocationHandler {
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] {GL10.class}, this);
	public int quads;
	private int lastTexture;

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("glClear")) {
			quads = 0;
		} else if (name.startsWith("glDraw")) {
			quads++;
		} else if (name.equals("glGenTextures")) {
			int[] textures = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++)
				textures[(Integer) args[2] + i] = ++lastTexture;
		}
		Class<?> type = method.getReturnType();
		return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : null;
	}
}
