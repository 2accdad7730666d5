package rajawali;

import java.util.ArrayList;
import java.util.List;

import unnamed.db;
import unnamed.di;
import unnamed.dj;
import unnamed.dk;

/**
 * Stand-in for the Rajawali 3D engine's scene object: it keeps its children, material, texture,
 * light, position and rotation; the engine's drawing is not rebuilt.
 */
public class b {
	public final List<b> children = new ArrayList<b>();
	public Object material;
	public dk texture;
	public db light;
	// 位置：画面の縦と横、回転：視線の軸まわりと自転
	private float vertical, horizontal;
	public float rotation;
	private float spin;

	public void a(b child) {
		children.add(child);
	}

	public void a(di material) {
		this.material = material;
	}

	public void a(dj material) {
		this.material = material;
	}

	public void a(dk texture) {
		this.texture = texture;
	}

	public void a(db light) {
		this.light = light;
	}

	// Readies the object for the engine's drawing; the stand-in draws nothing.
	public void b() {
	}

	public void a(float vertical) {
		this.vertical = vertical;
	}

	public float d() {
		return vertical;
	}

	public void b(float horizontal) {
		this.horizontal = horizontal;
	}

	public float e() {
		return horizontal;
	}

	public void c(float rotation) {
		this.rotation = rotation;
	}

	public void d(float spin) {
		this.spin = spin;
	}

	public float g() {
		return spin;
	}
}
