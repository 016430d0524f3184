package com.calbedor.plugin.price.entity;

/**
 * The reply to an invoice upload: returncode, message and the stored image URL.
 */
public class ImageResultEntity extends CommonEntity {

	/**
	 * A fixed serial version; changing it breaks reading instances that were serialized with the
	 * old value.
	 */
	private static final long serialVersionUID = 1L;
	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

}
